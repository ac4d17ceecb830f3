/*
 * Looks up translated UI strings by view and type in the local LanguagesText table, and stores
 * every answer, misses included, in a static map keyed by view, type and language. The active
 * language comes from a stored app setting, or otherwise from a code derived from Helper.LANGUAGE.
 * It is held in a static field that getText, getSelectedLanguage and writeSelectedLanguageToDb
 * share. The offered languages are read as codes from CMS settings and can be turned into display
 * names.
 */
package nl.veldadex.kid_194.Objects;

import java.util.ArrayList;
import java.util.HashMap;

import nl.veldadex.kid_194.DBResult;
import nl.veldadex.kid_194.DatabaseManager;
import nl.veldadex.kid_194.Helper;
import nl.veldadex.kid_194.Text.TextLanguagesChoice;

public class ObjectLanguagesText extends ObjectSettingsApp {

	/**
	 * Returned by getText when no row matches; it is cached like a real value.
	 */
	public static final String NOT_AVAILABLE = "@--@";
	/**
	 * getText turns a stored value equal to this marker into null.
	 */
	private static final String _IS_NULL = "@NULL@";

	/**
	 * Drops all stored texts; getText never rereads a key it has already cached, including cached
	 * misses, so this is the only way to see changed table contents.
	 */
	public static void clearCustomTextHash(){
		_loadedText = new HashMap<String, String>();
	}
	
	public static String getText(final String view, final String type){
		_loadLanguage();
		// The language is part of the key, so switching language never returns texts cached for
		// the old one; for example, view "menu" and type "title" in "nl" are stored under
		// "menu|title|nl".
		String mapID = view+"|"+type+"|"+_currentLanguage;
		if(_loadedText.containsKey(mapID)){
			return _loadedText.get(mapID);
		}else{
			String query = "";
			query += "SELECT value\n";
			query += "FROM LanguagesText\n";
			query += "WHERE language = '"+_escapeSql(_currentLanguage)+"'\n";
			query += "      AND viewName = '"+_escapeSql(view)+"'\n";
			query += "      AND typeName = '"+_escapeSql(type)+"'";
			DBResult result = DatabaseManager.SELECTSQLiteQuery(query);
			
			// If several rows match, only the first is used; if none match, the result is
			// NOT_AVAILABLE.
			String text = NOT_AVAILABLE;
			if(result.getCount() > 0){
				text = result.getResult(0, 0);
			}
			
			if(text.compareTo(_IS_NULL) == 0){
				text = null;
			}

			// Misses and null results are cached as well; HashMap allows null values, and
			// containsKey still finds those keys on the next call.
			_loadedText.put(mapID, text);
			return text;
		}
	}
	
	// Doubles single quotes so the value stays inside its SQL string literal
	private static String _escapeSql(String value){
		return value == null ? null : value.replace("'", "''");
	}
	
	private static String _currentLanguage = "";
	private static HashMap<String, String> _loadedText = new HashMap<String, String>();
	
	public static void clearLanguage(){
		_currentLanguage = "";
	}
	
	private static boolean _isLanguageSelected(){
		return (_currentLanguage != "");
	}
	
	/**
	 * The stored setting comes first; if it is empty, the code is derived from Helper.LANGUAGE.
	 * Any other Helper language leaves the code empty, and getText then queries with language ''.
	 */
	private static void _loadLanguage(){
		if(!_isLanguageSelected()){
			_currentLanguage = ObjectSettingsApp._getValue("LanguagesText", "language").get(0);
		}
		
		if(_currentLanguage == ""){
			if(Helper.LANGUAGE == Helper.LANGUAGE_DUTCH){
				_currentLanguage = "nl";
			}else if(Helper.LANGUAGE == Helper.LANGUAGE_GERMAN){
				_currentLanguage = "de";
			}else if(Helper.LANGUAGE == Helper.LANGUAGE_ENGLISH){
				_currentLanguage = "en";
			}else if(Helper.LANGUAGE == Helper.LANGUAGE_TURKISH){
				_currentLanguage = "tr";
			}else if(Helper.LANGUAGE == Helper.LANGUAGE_SPANISH){
				_currentLanguage = "es";
			}
		}
		
	}
	
	public static String getSelectedLanguage(){
		_loadLanguage();
		return _currentLanguage;
	}
	
	/**
	 * Updates the in-memory code at once and persists it, so later getText calls use the new
	 * language without a reload; texts cached for the old language stay in the map under their old
	 * keys.
	 */
	public static void writeSelectedLanguageToDb(String language){
		_currentLanguage = language;
		ObjectSettingsApp._save1ValueToDb("LanguagesText", "language", language);
	}
	
	public static boolean isLanguageSelectionInDb(){
		return ObjectSettingsApp._existRecord("LanguagesText", "language");
	}

	/**
	 * Needs at least two configured codes; with one or none there is nothing to choose.
	 */
	public static boolean isLanguageChoiceAvailable(){
		return getAvailableLanguagesShort().size() > 1;
	}
	
	/**
	 * Returns one code per Settings_CMS row of type LanguagesText, in the order the query returns
	 * them.
	 */
	public static ArrayList<String> getAvailableLanguagesShort(){
		ArrayList<String> lang = new ArrayList<String>();
		
		String query = "SELECT value_1\n" +
					   "FROM Settings_CMS\n" +
					   "WHERE type_1 = 'LanguagesText'"+
					   "ORDER BY type_2 ASC";
		
        DBResult result = DatabaseManager.SELECTSQLiteQuery(query);
        for(int i = 0; i < result.getCount();i++){
        	lang.add(result.getResult(i,0));
        }
		return lang;
	}
	
	/**
	 * Converts each code to a display name, ignoring case; unknown codes are dropped, so this list
	 * can be shorter than getAvailableLanguagesShort and positions in the two lists then no longer
	 * match.
	 */
	public static ArrayList<String> getAvailableLanguages(){
		
		ArrayList<String> langShort = getAvailableLanguagesShort();
		ArrayList<String> lang = new ArrayList<String>();
		for(int i = 0; i < langShort.size();i++){
			String langS = langShort.get(i);
			
			if(langS.compareToIgnoreCase("nl") == 0){
				lang.add(TextLanguagesChoice.languageNameDutch());
				
			}else if(langS.compareToIgnoreCase("en") == 0){
				lang.add(TextLanguagesChoice.languageNameEnglish());
				
			}else if(langS.compareToIgnoreCase("fr") == 0){
				lang.add(TextLanguagesChoice.languageNameFrench());
				
			}else if(langS.compareToIgnoreCase("de") == 0){
				lang.add(TextLanguagesChoice.languageNameGerman());
				
			}else if(langS.compareToIgnoreCase("it") == 0){
				lang.add(TextLanguagesChoice.languageNameItalian());
				
			}else if(langS.compareToIgnoreCase("sr") == 0){
				lang.add(TextLanguagesChoice.languageNameSerbian());
				
			}else if(langS.compareToIgnoreCase("es") == 0){
				lang.add(TextLanguagesChoice.languageNameSpanish());

			}else if(langS.compareToIgnoreCase("tr") == 0){
				lang.add(TextLanguagesChoice.languageNameTurkish());
			}
		}
		
		return lang;
	}
	
	/**
	 * Prefixes each line with item repeated items times; for example, item "  " and items 2 give
	 * four spaces. Only the current language code is printed.
	 */
	public String toString(String item, int items){
		String str = "";
		String selfItem = "";
		for(int i = 0; i < items; i++){
			selfItem += item;
		}
		str += selfItem+"Languages text:\n";
		str += selfItem+"---------------\n";
		str += selfItem+" * language: "+_currentLanguage+"\n";
		
		return str;
	}
	
	@Override
	public String toString(){
		return this.toString("", 0);
	}
}
