/*
 * Answers per-customer switches by comparing the global Helper.CUSTOMER_ID and Helper.LANGUAGE
 * against fixed customer numbers, so shared code can branch on which customer the build serves.
 * Some checks fold several customer numbers into one group, and the colour, header-logo, dark-UI
 * and franchise helpers build on these checks, picking customer-specific values and falling back
 * to defaults otherwise. The country checks combine the language with a CMS setting and cache the
 * answer in static fields, and the franchise check caches a branch count read from the local
 * database. clear() resets only that branch count.
 */
package nl.veldadex.kid_194.Objects;

import android.graphics.Color;

import nl.veldadex.kid_194.DBResult;
import nl.veldadex.kid_194.DatabaseManager;
import nl.veldadex.kid_194.Helper;
import nl.veldadex.kid_194.R;

public class ObjectExceptionCustomers {
	/**
	 * Cached number of rows in the vestigingen table; -1 means not read yet or the last read
	 * failed, which makes is_Franchise query again on its next call.
	 */
	private static int _branchCount = -1;
	
	/**
	 * Forces the next is_Franchise call to recount branches; the cached Belgium and Netherlands
	 * flags are left as they are.
	 */
	public static void clear() {
		_branchCount = -1;
	}

	public static boolean is_Nl22_MijnAvondWinkel(){
		return _checkNetherlands(22);
	}
	public static boolean is_Nl59_NightshopCapelle(){
		return _checkNetherlands(59);
	}
	
	/**
	 * Group check: true for customer 65 and for each of the nine other customer checks listed, so
	 * anything gated on this method applies to all ten, and is_Nl_blackUI inherits the whole
	 * group.
	 */
	public static boolean is_Nl65_PizzaAmsterdam(){
		return _checkNetherlands(65) || is_Nl337_PizzaAversa() || is_Nl361_KotaRadja() || is_Nl382_SteaqHouse() 
				|| is_Nl401_Sakana() || is_Nl417_Ichi() || is_Nl482_Faridas() || is_Nl521_SapporoJapansRestaurant()
				|| is_Nl566_SomethingNieuwSushiVelp() || is_Nl571_KyotoSushiHengelo();
	}
	
	public static boolean is_Nl69_SushiKings(){
		return _checkNetherlands(69);
	}
	/**
	 * Also true for customer 220, so every caller of this check, including the first branch of
	 * mainColor and mainColor2, treats 220 like 74.
	 */
	public static boolean is_Nl74_Piramide(){
		return _checkNetherlands(74) || is_Nl220_Chicken_Spot();
		
	}
	public static boolean is_Nl109_Atlantic_Pizza(){
		return _checkNetherlands(109);
	}
	public static boolean is_Nl130_Ciro_1939(){
		return _checkNetherlands(130);
	}
	public static boolean is_Nl138_Chef_India(){
		return _checkNetherlands(138);
	}
	public static boolean is_Nl143_Apolonia_Food_Plaza() {
		return _checkNetherlands(143);
	}
	public static boolean is_Nl148_SushiPoint() {
		return _checkNetherlands(148);
	}
	public static boolean is_Nl149_Shabu_2go() {
		return _checkNetherlands(149);
	}
	public static boolean is_Nl149_Shabu_2go_InterApp(){
		_checkNetherlands(149);
		return false;
	}
	public static boolean is_Nl151_SushiFactory_AllYouCanEat() {
		return _checkNetherlands(151);
	}
	public static boolean is_Nl160_BubbleTeaBar() {
		return _checkNetherlands(160);
	}
	public static boolean is_Nl163_VitamineKraam() {
		return _checkNetherlands(163);
	}
	public static boolean is_Nl175_SushiWestland() {
		return _checkNetherlands(175);
	}
	public static boolean is_Nl179_SanMarcoCiaoExpress() {
		return _checkNetherlands(179);
	}
	public static boolean is_Nl183_Jolide(){
		return _checkNetherlands(183);
	}
	public static boolean is_Nl188_Tatlises_Cigkofte() {
		return _checkNetherlands(188);
	}
	public static boolean is_Nl195_Pizza_Service_Nederland() {
		return _checkNetherlands(195);
	}
	public static boolean is_Nl197_Sushi_So_Tasty() {
		return _checkNetherlands(197);
	}
	public static boolean is_Nl198_24uur_service() {
		return _checkNetherlands(198);
	}
	public static boolean is_Nl200_Breakfast_Broodjes() {
		return _checkNetherlands(200);
	}
	public static boolean is_Nl212_VIP_Carwash() {
		return _checkNetherlands(212);
	}
	public static boolean is_Nl220_Chicken_Spot() {
		return _checkNetherlands(220);
	}
	public static boolean is_Nl221_Biergemak() {
		return _checkNetherlands(221);
	}
	public static boolean is_Nl230_Chocolicious() {
		return _checkNetherlands(230);
	}
	
	public static boolean is_Nl257_MannaDeli() {
		return _checkNetherlands(257);
	}
	
	public static boolean is_Nl259_SmulFood() {
		return _checkNetherlands(259);
	}
	
	public static boolean is_Nl274_CentralKitchen() {
		return _checkNetherlands(274);
	}
	
	public static boolean is_Nl316_DelftGroupApp() {
		return _checkNetherlands(316);
	}

    public static boolean is_Nl326_BuddyDelivery() {
        return _checkNetherlands(326);
    }
	
	public static boolean is_Nl361_KotaRadja() {
		return _checkNetherlands(361);
	}
	public static boolean is_Nl363_ContiniRistoranteItaliano() {
		return _checkNetherlands(363);
	}
	public static boolean is_Nl374_DiDiMRestaurantEetcafe() {
		return _checkNetherlands(374);
	}
	
	public static boolean is_Nl383_RestaurantHongFa() {
		return _checkNetherlands(383);
	}
	public static boolean is_Nl401_Sakana() {
		return _checkNetherlands(401);
	}
	
	public static boolean is_Nl417_Ichi() {
		return _checkNetherlands(417);
	}
	
	public static boolean is_Nl482_Faridas() {
		return _checkNetherlands(482);
	}
	
	public static boolean is_Nl489_De_Vitaminebron() {
		return _checkNetherlands(489);
	}
	
	public static boolean is_Nl492_AlanEnPims() {
		return _checkNetherlands(492);
	}
	
	public static boolean is_Nl521_SapporoJapansRestaurant() {
		return _checkNetherlands(521);
	}
	
	public static boolean is_Nl560_BonChefBergschenhoek() {
		return _checkNetherlands(560);
	}
	
	public static boolean is_Nl566_SomethingNieuwSushiVelp() {
		return _checkNetherlands(566);
	}
	
	public static boolean is_Nl570_SushiNowAndMoreArnhem() {
		return _checkNetherlands(570);
	}

	public static boolean is_Nl571_KyotoSushiHengelo() {
		return _checkNetherlands(571);
	}

	public static boolean is_Nl578_RitzyBurgersAndMoreOudBeijerland() {
		return _checkNetherlands(578);
	}
	public static boolean is_Nl590_DidimTilburg() {
		return _checkNetherlands(590);
	}
	public static boolean is_Nl677_CanaraCleaning() {
		return _checkNetherlands(677);
	}
	public static boolean is_Nl713_AvondwinkelCharlois() {
		return _checkNetherlands(713);
	}

	public static boolean is_Nl337_PizzaAversa() {
		return _checkNetherlands(337);
	}
	public static boolean is_Nl382_SteaqHouse() {
		return _checkNetherlands(382);
	}
	
	//Turkey
	public static boolean is_Tr3_Waffle_Cafe(){
		return _checkTurkey(3);
	}
	
	public static boolean is_Tr24_DonerciOrhan(){
		return _checkTurkey(24);
	}
	
	//						   Spain
	public static boolean is_Nl394_AppsmenSpain(){
		// Matches on the customer number only, with no language test, so customer 394 counts as
		// Spain whatever Helper.LANGUAGE is (see is_Spain).
		return Helper.CUSTOMER_ID == 394;
	}
	
	
	/**
	 * The first matching branch wins, so order matters where checks overlap; for example, the
	 * first test covers customers 74, 220 and 230, and the all-you-can-eat test covers 151 and
	 * 127. Customers with no branch, or with an empty one such as 130, keep the default.
	 */
	public static int mainColor(){
		int color = Color.rgb(0, 0, 0); //default
		if(is_Nl74_Piramide() || is_Nl230_Chocolicious()){
			color = Color.parseColor("#542209"); //Piramide ook Chicken Spot
		}else if(is_Nl130_Ciro_1939()){
			
		}else if(is_Nl138_Chef_India()){
			color = Color.parseColor("#f36f2c");
		}else if(is_Nl151_SushiFactory_AllYouCanEat() || is_Nl_AllYouCanEat()){
			color = Color.parseColor("#ff0000");
		}else if(is_Nl175_SushiWestland()){
			color = Color.parseColor("#e40058");
		}else if(is_Nl188_Tatlises_Cigkofte()){
			color = Color.parseColor("#eb1821");
		}else if(is_Nl195_Pizza_Service_Nederland()){
			color = Color.parseColor("#c30001");
		}else if(is_Nl197_Sushi_So_Tasty()){
			color = Color.parseColor("#bf0000");
		}else if(is_Nl198_24uur_service()){
			color = Color.parseColor("#2e3094");
		}else if(is_Nl220_Chicken_Spot()){
			color = Color.parseColor("#cb313f");
		}else if(is_Nl363_ContiniRistoranteItaliano()){
			color = Color.parseColor("#bf0000");
		}else if(is_Tr3_Waffle_Cafe()){
			color = Color.parseColor("#1b72a1");
		}
		return color;
	}
	
	/**
	 * Uses the same priority order as mainColor, but unmatched customers fall back to mainColor()
	 * instead of the white default, while matched customers with an empty branch (138, 188, 197,
	 * 198) keep white; for example, customer 363 has no branch here and so gets mainColor()'s
	 * value.
	 */
	public static int mainColor2(){
		int color = Color.rgb(255, 255, 255); //default
		if(is_Nl74_Piramide() || is_Nl230_Chocolicious()){
			color = Color.parseColor("#f79200"); //Piramide of Chocolicious ook Chicken Spot
		}else if(is_Nl130_Ciro_1939()){
			color = Color.rgb(255, 0, 0);
		}else if(is_Nl138_Chef_India()){
			
		}else if(is_Nl151_SushiFactory_AllYouCanEat() || is_Nl_AllYouCanEat()){
			color = Color.parseColor("#ffffff");
		}else if(is_Nl175_SushiWestland()){
			color = Color.parseColor("#a7c400");
		}else if(is_Nl188_Tatlises_Cigkofte()){
			
		}else if(is_Nl195_Pizza_Service_Nederland()){
			color = Color.parseColor("#ffea57");
		}else if(is_Nl197_Sushi_So_Tasty() || is_Nl198_24uur_service()){
			
		}else if(is_Nl220_Chicken_Spot()){
			color = Color.parseColor("#ed9b26");
		}else if(is_Tr3_Waffle_Cafe()){
			color = Color.parseColor("#fdcf33");
		}else{ //gewoon het zelfde
			color = mainColor();
		}
		return color;
	}
	
	/**
	 * Only the all-you-can-eat group (151, 127), customer 220 and Turkish customer 3 get their own
	 * value here, and every other customer reuses mainColor(); 220 reaches its own branch because
	 * no earlier test in this method covers it.
	 */
	public static int mainColor3(){
		int color = Color.rgb(0, 0, 0); //default
		if(is_Nl151_SushiFactory_AllYouCanEat() || is_Nl_AllYouCanEat()){
			color = Color.parseColor("#000000");
		}else if(is_Nl220_Chicken_Spot()){
			color = Color.parseColor("#f88521");
		}else if(is_Tr3_Waffle_Cafe()){
			color = Color.parseColor("#2489bf");
		}else{ //gewoon het zelfde
			color = mainColor();
		}
		return color;
	}
	
	/**
	 * Maps a selector to a colour: -1, -2 and -3 give fixed red, green and blue; 0, 1 and 2 pick
	 * mainColor, mainColor2 and mainColor3; any other value falls back to mainColor. Every branch
	 * overwrites the initial black.
	 */
	public static int mainColor(int color){
		int useColor  = Color.rgb(0,0,0);
		
		if(color == -1){
			useColor = Color.RED;
		}else if(color == -2){
			useColor = Color.GREEN;
		}else if(color == -3){
			useColor = Color.BLUE;
		}else if(color == 0){
			useColor = mainColor();
		}else if(color == 1){
			useColor = mainColor2();
		}else if(color == 2){
			useColor = mainColor3();
		}else{
			useColor = mainColor();
		}
		
		return useColor;
	}
	
	/**
	 * Returns a drawable resource id only for customer 220 and 0 for every other customer.
	 */
	public static int getHeaderLogoID(){
		if(is_Nl220_Chicken_Spot()){
			return R.drawable.header_logo_220;
		}
		return 0;
	}
	
	/**
	 * True for the ten customers of the 65 group plus customers 130, 143, 148 and 183.
	 */
	public static boolean is_Nl_blackUI(){
		return is_Nl65_PizzaAmsterdam() || 
			   is_Nl130_Ciro_1939() ||
			   is_Nl143_Apolonia_Food_Plaza() ||
			   is_Nl148_SushiPoint() ||
			   is_Nl183_Jolide();
	}
	
	/**
	 * The branch count is read only while _branchCount is -1 and the vestigingen table exists,
	 * taking COUNT(vID) from row 0, column 0. A successful read is cached even when it is 0, while
	 * a failed query leaves -1, which never passes the > 1 test. Customers 220 and 316 are
	 * franchises regardless of the count; Turkish builds need at least two branches, so a count of
	 * 1 gives false and 3 gives true.
	 */
	public static boolean is_Franchise(){
		boolean result = false;
		
		if(_branchCount == -1 && DatabaseManager.existsSQLiteTable("vestigingen")){
			String query = "SELECT COUNT( vID ) AS branchesCount" +
						   " FROM vestigingen";
			DBResult resultDb = DatabaseManager.SELECTSQLiteQuery(query);
			if(resultDb.getExecuteResult()){
				_branchCount = resultDb.getResultInt(0, 0);
			}
		}
		
		if(is_Nl220_Chicken_Spot() || 
		   is_Nl316_DelftGroupApp() ||
		   (is_Turkey() && _branchCount > 1)){
			result = true;
		}
		
		return result;
	}
	
	/**
	 * Groups customer 151 with customer 127, which has no method of its own.
	 */
	public static boolean is_Nl_AllYouCanEat(){
		return	is_Nl151_SushiFactory_AllYouCanEat() || _checkNetherlands(127);
	}

	/**
	 * Reads the CMS Country/Belgium setting on first use and caches it in _isBelgium; the record
	 * must exist and its first value must be true. clear() does not reset this cache.
	 */
	public static boolean is_Belgium() {
		if (_isBelgium == null) {
			_isBelgium = ObjectSettingsCms.existRecord("Country", "Belgium") && ObjectSettingsCms.getValue1Booelan("Country", "Belgium");
		}
		return _isBelgium;
	}
	private static Boolean _isBelgium = null;

	/**
	 * True for Dutch when the Belgium setting is off. It is cached like is_Belgium, and its first
	 * call also fills the Belgium cache.
	 */
	public static boolean is_Netherlands() {
		if (_isNetherlands == null) {
			_isNetherlands = Helper.LANGUAGE == Helper.LANGUAGE_DUTCH && !is_Belgium();
		}
		return _isNetherlands;
	}
	private static Boolean _isNetherlands = null;

	/**
	 * Not cached; true for the Spanish language, or for customer 394 in any language.
	 */
	public static boolean is_Spain() {
		return Helper.LANGUAGE == Helper.LANGUAGE_SPANISH || is_Nl394_AppsmenSpain();
	}

	public static boolean is_Turkey(){
		return Helper.LANGUAGE == Helper.LANGUAGE_TURKISH;
	}


	private static boolean _checkNetherlands(int customer_id){
		return _checkAll(Helper.LANGUAGE_DUTCH, customer_id);
	}
	
	private static boolean _checkTurkey(int customer_id) {
		return _checkAll(Helper.LANGUAGE_TURKISH, customer_id);
	}
	
	/**
	 * Both customer number and language must match, so a number only means something together with
	 * its language: _checkTurkey(3) passes only while LANGUAGE is Turkish, and
	 * _checkNetherlands(3) is false at that time.
	 */
	private static boolean _checkAll(int language, int customer_id){
		return	Helper.CUSTOMER_ID == customer_id && 
				Helper.LANGUAGE == language;
	}
}
