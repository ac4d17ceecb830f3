/*
 * Builds the menu tab: onCreateView inflates either a flat product list for one customer or the
 * usual category list with a favorites button and bottom bar. Each category row is styled by a
 * chain of per-customer colour, size and image rules, plus CMS overrides keyed by this class's
 * simple name. Tapping a row briefly shows pressed colours through ClickChangeColor and opens a
 * SubMenu for that category code. When the current location has exactly one category, no rows are
 * built; onViewCreated starts _PickSingleAvailableCategory, which opens that category's SubMenu
 * directly. The tab listener methods push a fresh MenuTab for tab index 1 and detach this tab's
 * top fragment when it is left.
 */
package nl.veldadex.kid_194;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragment;

import nl.veldadex.kid_194.Objects.ObjectAllCategories;
import nl.veldadex.kid_194.Objects.ObjectCategory;
import nl.veldadex.kid_194.Objects.ObjectExceptionCustomers;
import nl.veldadex.kid_194.Objects.ObjectLocation;
import nl.veldadex.kid_194.Objects.ObjectSettingsCms;
import nl.veldadex.kid_194.Text.TextGeneral;
import nl.veldadex.kid_194.Text.TextUnsorted;
import nl.veldadex.kid_194.UIInterface.BottomBarControl;
import nl.veldadex.kid_194.UIInterface.ImageViewLoader;

public class MenuTab extends SherlockFragment implements ActionBar.TabListener
{
  /**
   * The second entry of VeldaDex.TAB_NAMES; it keys this tab in FragmentStack.customBackStack and
   * matches the index 1 passed to putOnStack and tranistionToNewView.
   */
  private static String _tabName = VeldaDex.TAB_NAMES[1];
  ObjectAllCategories _allCategories;
  Fragment subMenu;
  LinearLayout _content;
  private Button _buttonFavorites;
  private View _fragmentView;
  private LayoutInflater _inflater;
  /**
   * Stays null unless the current location has exactly one category; a non-null value makes
   * onViewCreated skip the list and open that category straight away.
   */
  private String _singleCategoryCode = null;


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    VeldaDex.setCurrentTabName(_tabName);

    _inflater = inflater;
    // This customer branch swaps in its own layout and a flat product list, and skips the location
    // check, animation, favorites button, categories and bottom bar.
    if (ObjectExceptionCustomers.is_Nl149_Shabu_2go()) {
      getActivity().setContentView(R.layout.menu_tab);
      _fragmentView = inflater.inflate(R.layout.menu_tab_nl149, container, false);
      _init_NL149_Shabu2Go();
      return _fragmentView;
    } else {
      // With no location selected the user is sent to navigation item 0 with a toast, but building
      // still continues below.
      _locationNotChosenForMultipleLocations();

      VeldaDex.setAnimation(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

      // The activity content view is reset to menu_tab before the fragment inflates its own copy
      // of the layout into the container.
      getActivity().setContentView(R.layout.menu_tab);
      _fragmentView = inflater.inflate(R.layout.menu_tab, container, false);
      _initMain();
      intializeTextInViews(_fragmentView);

      _buttonFavorites = (Button) _fragmentView.findViewById(R.id.buttonMenuFavorites);
      // The button is shown only when getArtikelen with an empty code returns at least one row.
      if (DatabaseManager.getArtikelen("").getCount() == 0) _buttonFavorites.setVisibility(View.GONE);
      else                                                  _buttonFavorites.setVisibility(View.VISIBLE);
      _buttonFavorites.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // The count is checked again at click time, because it can change after the button was
          // shown; with zero rows only a toast appears and no transition starts.
          if (DatabaseManager.getArtikelen("").getCount() > 0) moveToSubMenu("");
          else                                                 Helper.toastMessageLong(TextUnsorted.MenuNoFavoritesAdded());
        }
      });

      // Must run after _fragmentView is assigned, since it looks up the list container in that
      // view.
      _initCategoriesList();
      _initBottomBar();

      FragmentStack.inMemory();
      return _fragmentView;
    }
  }


  private void _init_NL149_Shabu2Go()
  {
    // Joins articles to their group, keeps only groups whose vID equals the selected location id,
    // and sorts by group order and then article order, so products come out grouped by category
    // although no headers are added.
    String query = "SELECT artikelen.code AS code,\n"+
        "       artikelen.afbeelding AS image,\n"+
        "       artikelen.omschrijving AS name,\n"+
        "       artikelen.langOmschrijving AS description,\n"+
        "       artikelen.prijs AS price,\n"+
        "       artikelgroepen.omschrijving AS categoryName\n"+
        "FROM artikelen JOIN artikelgroepen\n"+
        "               ON artikelen.artikelgroep = artikelgroepen.code\n"+
        "WHERE artikelgroepen.vID = "+ObjectLocation.getSelectedLocationId()+"\n"+
        "ORDER BY artikelgroepen.volgorde ASC,\n"+
        "         artikelen.volgorde ASC";
    DBResult result = DatabaseManager.SELECTSQLiteQuery(query);
    LinearLayout menuList = (LinearLayout)_fragmentView.findViewById(R.id.Menu_List);


    //< initialize
    for(int i=0; i<result.getCount(); i++) {
      View productView = _inflater.inflate(R.layout.nl149_menu_product_single, null);
      // The article code is kept as the row's tag so the click listener can tell which product was
      // tapped.
      productView.setTag(result.getResult(i, "code"));

      TextView tv = (TextView)productView.findViewById(R.id.ProductName);
      tv.setText(result.getResult(i, "name"));

      tv = (TextView)productView.findViewById(R.id.ProductDescription);
      tv.setText(result.getResult(i, "description"));

      tv = (TextView)productView.findViewById(R.id.ProductPrice);
      tv.setText(TextGeneral.priceWithCurrency(result.getResult(i, "price")));

      productView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // Tapping only shows a toast with the tagged code; nothing else happens here.
          Helper.toastMessageLong("Add "+v.getTag());
        }
      });

      menuList.addView(productView);
    }
    //> initialize
  }


  /**
   * initLayout runs first, then the per-customer background and name, and setLogo last.
   */
  private void _initBottomBar() {
    BottomBarControl.initLayout(_fragmentView, R.id.BottomBar, R.id.Menu_BottomBar_Name);
    RelativeLayout rl = (RelativeLayout) _fragmentView.findViewById(R.id.BottomBar);

    // Customers that match no branch keep the bar background from the layout.
    if      (ObjectExceptionCustomers.is_Nl130_Ciro_1939()                   ||
        ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza()          ||
        ObjectExceptionCustomers.is_Nl148_SushiPoint())                  rl.setBackgroundColor(Color.BLACK);

    else if (ObjectExceptionCustomers.is_Nl175_SushiWestland()) {
      rl.setBackgroundColor(Color.WHITE);
      BottomBarControl.setName(_fragmentView, R.id.Menu_BottomBar_Name, TextUnsorted.Menu_BottomBar());
    }

    else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
      rl.setBackgroundColor(Color.WHITE);

    BottomBarControl.setLogo((RelativeLayout) _fragmentView.findViewById(R.id.BottomBar), getSherlockActivity());
  }


  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // A separate thread posts the transition to the UI thread, so it runs after view creation has
    // finished instead of inside it.
    if(_singleCategoryCode != null) new _PickSingleAvailableCategory().start();
  }


  private void _initCategoriesList()
  {
    _content = (LinearLayout)_fragmentView.findViewById(R.id.Menu_CategoriesList);
    // Clears any rows left from an earlier build of the same view.
    _content.removeAllViews();

    ObjectAllCategories allCategories = new ObjectAllCategories();
    allCategories.loadFromCurrentLocation();

    // With exactly one category only its code is kept and the list stays empty; with zero the loop
    // adds nothing, and with two or more each gets a row.
    if(allCategories.getCategoryCount() == 1) _singleCategoryCode = allCategories.getCategoryAtPosition(0).getCode();
    else {
      //< enumerate and make listrow for each category
      for(int i = 0; i< allCategories.getCategoryCount(); i++)
      {
        //< initialize
        View categoryView = _inflater.inflate(R.layout.menu_categories_listrow_single, null);
        // Ids count down so the last row gets id 0; with three categories the rows get ids 2, 1
        // and 0, and _initCategorySeparatorLine hides the separator of the id 0 row.
        categoryView.setId(allCategories.getCategoryCount()-i-1);
        // Final so the click listener below captures this row's category.
        final ObjectCategory categoryObject = allCategories.getCategoryAtPosition(i);

        _initCategoryBackground(categoryView, false);
        _initCategoryName(categoryView, categoryObject.getName());
        _initCategoryDescription(categoryView, categoryObject.getDescription());
        _initCategoryThumbnail(categoryView, categoryObject.existImageUrl(), categoryObject.getId()+"");
        _initCategoryArrowFollowUp(categoryView);
        _initCategorySeparatorLine(categoryView, false);
        //> initialize

        categoryView.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            // ClickChangeColor sets the pressed colours in its constructor, on the UI thread, and
            // restores them after CLICK_DURATION_MS; the SubMenu transition starts at once without
            // waiting.
            new ClickChangeColor(v).start();
            moveToSubMenu(categoryObject.getCode());
          }
        });

        _content.addView(categoryView);
      }
      //> enumerate and make listrow for each category
    }
  }


  private void _initCategorySeparatorLine(View categoryView, boolean pressed) {
    View separator = categoryView.findViewById(R.id.menu_separator);
    // Only the row with id 0, the last one, loses its separator; other rows keep it, coloured for
    // one customer.
    if(categoryView.getId() == 0) separator.setVisibility(View.INVISIBLE);
    else if(ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
      separator.setBackgroundColor(ObjectExceptionCustomers.mainColor(0));
  }


  /**
   * Only the branches that read pressed change when ClickChangeColor calls this with true and then
   * false; customers outside every branch keep the layout background.
   */
  private void _initCategoryBackground(View categoryView, boolean pressed) {
    //< coloring
    if     (ObjectExceptionCustomers.is_Nl337_PizzaAversa())              categoryView.setBackgroundColor(Color.WHITE);

    else if(ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam()              ||
        ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza()         ||
        ObjectExceptionCustomers.is_Nl148_SushiPoint()                  ||
        ObjectExceptionCustomers.is_Nl183_Jolide())                    categoryView.setBackgroundColor(Color.BLACK);

    else if(ObjectExceptionCustomers.is_Nl130_Ciro_1939())               categoryView.setBackgroundColor(pressed ? Color.RED : Color.BLACK);

    else if(ObjectExceptionCustomers.is_Nl179_SanMarcoCiaoExpress())     categoryView.setBackgroundColor(pressed ? Color.WHITE : Color.BLACK);

    else if(ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())        categoryView.setBackgroundColor(ObjectExceptionCustomers.mainColor(pressed ? 0 : 1));
    else if(ObjectExceptionCustomers.is_Tr3_Waffle_Cafe())             categoryView.setBackgroundColor(pressed ? ObjectExceptionCustomers.mainColor3() : ObjectExceptionCustomers.mainColor());
    //> coloring
  }


  private void _initCategoryArrowFollowUp(View categoryView) {
    ImageView arrowImage = (ImageView) categoryView.findViewById(R.id.menu_arrowToRight);
    // hide is true only when the CMS record exists and its value is false; with no record the
    // setting hides nothing.
    boolean   hide       = ObjectSettingsCms.existRecord(
        getClass().getSimpleName(), "ArrowFollowUpUsed") && !ObjectSettingsCms.getValue1Booelan(getClass().getSimpleName(), "ArrowFollowUpUsed");

    if(ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam()                 ||
        ObjectExceptionCustomers.is_Nl69_SushiKings()                    ||
        ObjectExceptionCustomers.is_Nl74_Piramide()                      ||
        ObjectExceptionCustomers.is_Nl130_Ciro_1939()                    ||
        ObjectExceptionCustomers.is_Nl138_Chef_India()                   ||
        ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza()          ||
        ObjectExceptionCustomers.is_Nl148_SushiPoint()                   ||
        ObjectExceptionCustomers.is_Nl175_SushiWestland()                ||
        ObjectExceptionCustomers.is_Nl183_Jolide()                       ||
        ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte()            ||
        ObjectExceptionCustomers.is_Nl195_Pizza_Service_Nederland()      ||
        ObjectExceptionCustomers.is_Nl197_Sushi_So_Tasty()               ||
        ObjectExceptionCustomers.is_Nl230_Chocolicious()                 ||
        ObjectExceptionCustomers.is_Nl274_CentralKitchen()               ||
        ObjectExceptionCustomers.is_Nl337_PizzaAversa()                  ||
        ObjectExceptionCustomers.is_Nl363_ContiniRistoranteItaliano()    ||
        ObjectExceptionCustomers.is_Nl492_AlanEnPims()                   ||
        hide
        ) arrowImage.setImageResource(R.drawable.empty_1px);
  }


  /**
   * Shows the category image when one exists; otherwise a customer placeholder, an invisible slot,
   * or a one-pixel slot is used.
   */
  private void _initCategoryThumbnail(View categoryView, boolean imageExists, String categoryId)
  {
    ImageView image = (ImageView) categoryView.findViewById(R.id.menu_categoryImage);

    //< existing images
    if(imageExists) {
      //< standard
      image.setVisibility(View.VISIBLE);
      //> standard

      //< load from cms settings
      if(ObjectSettingsCms.existRecord(getClass().getSimpleName(), "menu_categoryImage_width")) {
        ViewGroup.LayoutParams params = image.getLayoutParams();
        // The CMS width replaces the layout width only when the record exists; the height is left
        // as laid out.
        params.width = ObjectSettingsCms.getValue1Int(getClass().getSimpleName(), "menu_categoryImage_width");
        image.setLayoutParams(params);
      }
      //> load from cms settings

      new ImageViewLoader(image).execute("CATEGORY", categoryId);
    }
    //> existing images

    //< no images
    else                                          if(ObjectExceptionCustomers.is_Nl175_SushiWestland()) {
      // This customer shows a fixed placeholder image instead of an empty slot.
      image.setVisibility(View.VISIBLE);
      image.setImageResource(R.drawable.menu_no_image_nl175);
    }

    else if      (ObjectExceptionCustomers.is_Nl183_Jolide()) {
      image.setVisibility(View.VISIBLE);
      image.setImageResource(R.drawable.menu_no_image_nl183);
    }

    else if      (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())
      image.setVisibility(View.INVISIBLE);

    //standard
    else {
      ViewGroup.LayoutParams lp = image.getLayoutParams();
      // Width 1 shrinks the image slot to a single pixel instead of hiding it.
      lp.width = 1;
      image.setLayoutParams(lp);
    }
    //> no images
  }


  private void _initCategoryName(View categoryView, String name) {
    final TextView nameTV = (TextView) categoryView.findViewById(R.id.menu_categoryName);
    nameTV.setText(name);

    // A fixed size for one customer, applied before the CMS check below.
    if (ObjectExceptionCustomers.is_Nl69_SushiKings())
      nameTV.setTextSize(26);

    // Set after the fixed size, so a CMS value wins when both apply.
    if (ObjectSettingsCms.existRecord(getClass().getSimpleName(), "menu_categoryName"))
      nameTV.setTextSize((float) ObjectSettingsCms.getValue1Double(getClass().getSimpleName(), "menu_categoryName"));

    // Rows start in the unpressed colours.
    _initCategoryNameColor(categoryView, false);
  }


  private void _initCategoryNameColor(View categoryView, boolean pressed) {
    final TextView nameTV = (TextView) categoryView.findViewById(R.id.menu_categoryName);

    if     (ObjectExceptionCustomers.is_Nl337_PizzaAversa())              nameTV.setTextColor(Color.BLACK);

    else if(ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam()              ||
        ObjectExceptionCustomers.is_Nl130_Ciro_1939()                    ||
        ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza()          ||
        ObjectExceptionCustomers.is_Nl148_SushiPoint())                 nameTV.setTextColor(Color.WHITE);

    else if(ObjectExceptionCustomers.is_Nl179_SanMarcoCiaoExpress())     nameTV.setTextColor(pressed ? Color.BLACK : Color.WHITE);

    else if(ObjectExceptionCustomers.is_Nl183_Jolide())                  nameTV.setTextColor(Color.parseColor("#ffcc33"));

    else if(ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())       nameTV.setTextColor(ObjectExceptionCustomers.mainColor(pressed ? 1 : 0));
    else if(ObjectExceptionCustomers.is_Tr3_Waffle_Cafe())              nameTV.setTextColor(ObjectExceptionCustomers.mainColor2());
  }


  private void _initCategoryDescription(View categoryView, String description)
  {
    TextView descriptionTV = (TextView) categoryView.findViewById(R.id.menu_categoryDescription);

    // An empty description hides the view entirely, and no colour is set for it.
    if(description.length() == 0) descriptionTV.setVisibility(View.GONE);
    else {
      descriptionTV.setText(description);
      if (ObjectSettingsCms.existRecord(getClass().getSimpleName(), "menu_categoryDescription"))
        descriptionTV.setTextSize((float) ObjectSettingsCms.getValue1Double(getClass().getSimpleName(), "menu_categoryDescription"));
      // Colours are set only for rows that show a description.
      _initCategoryDescriptionColor(categoryView, false);
    }
  }


  private void _initCategoryDescriptionColor(View categoryView, boolean pressed) {
    TextView descriptionTV = (TextView) categoryView.findViewById(R.id.menu_categoryDescription);

    if(ObjectExceptionCustomers.is_Nl337_PizzaAversa()) descriptionTV.setTextColor(Color.BLACK);
    else    if(ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam()              ||
        ObjectExceptionCustomers.is_Nl130_Ciro_1939()                    ||
        ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza()          ||
        ObjectExceptionCustomers.is_Nl148_SushiPoint())                 descriptionTV.setTextColor(Color.WHITE);

    else if (ObjectExceptionCustomers.is_Nl148_SushiPoint())              descriptionTV.setTextColor(Color.parseColor("#ffcc33"));

    else if (ObjectExceptionCustomers.is_Nl179_SanMarcoCiaoExpress())     descriptionTV.setTextColor(pressed ? Color.BLACK : Color.WHITE);
    else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte())        descriptionTV.setTextColor(ObjectExceptionCustomers.mainColor(pressed ? 1 : 0));
    else if (ObjectExceptionCustomers.is_Tr3_Waffle_Cafe())               descriptionTV.setTextColor(ObjectExceptionCustomers.mainColor2());
  }


  private void _initMain() {
    // Colours the scroll view behind the categories; customers outside every branch keep the
    // layout background.
    ScrollView sv = (ScrollView) _fragmentView.findViewById(R.id.Menu_Main);

    //standard
    if      (ObjectExceptionCustomers.is_Nl337_PizzaAversa());

    else if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam()             ||
        ObjectExceptionCustomers.is_Nl130_Ciro_1939()                  ||
        ObjectExceptionCustomers.is_Nl183_Jolide()                     ||
        ObjectExceptionCustomers.is_Nl179_SanMarcoCiaoExpress())       sv.setBackgroundColor(Color.BLACK);

    else if (ObjectExceptionCustomers.is_Nl130_Ciro_1939())              sv.setBackgroundColor(Color.BLACK);

    else if (ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza()) {
      sv.setBackgroundColor(Color.BLACK);
      // The logo is also set here, before _initBottomBar sets it again.
      BottomBarControl.setLogo((RelativeLayout) _fragmentView.findViewById(R.id.BottomBar), getSherlockActivity());
    }

    else if (ObjectExceptionCustomers.is_Nl148_SushiPoint()) {
      BottomBarControl.setLogo((RelativeLayout) _fragmentView.findViewById(R.id.BottomBar), getSherlockActivity());
      sv.setBackgroundColor(ObjectExceptionCustomers.mainColor(0));
    }

    else if (ObjectExceptionCustomers.is_Tr3_Waffle_Cafe())             sv.setBackgroundColor(ObjectExceptionCustomers.mainColor());

    //> standard
  }


  private void _locationNotChosenForMultipleLocations() {
    // Runs before the layout is built, so the toast appears while the menu still loads.
    if( !ObjectLocation.isSelectedLocationId()) {
      getSherlockActivity().getSupportActionBar().setSelectedNavigationItem(0);
      Helper.toastMessageLong(TextUnsorted.MenuNoLocationsChosen());
    }

  }


  private void intializeTextInViews(View fragmentView) {
    Helper.assignTextToButtonView(fragmentView, R.id.buttonMenuFavorites, TextUnsorted.MenuBottomBarFavoritesName());
    Helper.assignTextToTextView(fragmentView, R.id.Menu_BottomBar_Name, TextUnsorted.Menu_BottomBar());
  }


  /**
   * Shows a row's pressed colours for CLICK_DURATION_MS, then restores the normal ones; the
   * constructor must run on the UI thread because it changes views directly.
   */
  public class ClickChangeColor extends Thread {
    static final int CLICK_DURATION_MS = 100;
    private View _categoryView = null;

    public ClickChangeColor(View categoryView) {
      _categoryView = categoryView;
      // The pressed colours are applied at construction time, before start is called.
      _changeColor(true);
    }

    public void run() {
      // Any exception from the sleep is ignored, so the revert still follows.
      try{ Thread.sleep(CLICK_DURATION_MS); }catch(Exception e){}
      // If the fragment was detached during the wait there is no activity, and the colours are not
      // reverted.
      if (getActivity() == null)
        return;
      // View changes are posted back to the UI thread because run executes on this worker thread.
      getActivity().runOnUiThread(new Runnable() {
        @Override public void run() {_changeColor(false);}
      });
    }

    private void _changeColor(boolean pressed) {
      // These customers change background, name and description colours; the separate check below
      // changes only the background.
      if (ObjectExceptionCustomers.is_Nl130_Ciro_1939() ||
          ObjectExceptionCustomers.is_Nl179_SanMarcoCiaoExpress() ||
          ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte()) {
        _initCategoryBackground(_categoryView, pressed);
        _initCategoryNameColor(_categoryView, pressed);
        _initCategoryDescriptionColor(_categoryView, pressed);
      }
      if(ObjectExceptionCustomers.is_Tr3_Waffle_Cafe())
        _initCategoryBackground(_categoryView, pressed);
    }
  }



  /**
   * Opens the only category without showing the list; started from onViewCreated when
   * _singleCategoryCode is set.
   */
  private class _PickSingleAvailableCategory extends Thread
  {
    public void run()
    {
      getActivity().runOnUiThread(new Runnable() {
        @Override public void run()
        {
          // Passes -1 for both animations, unlike moveToSubMenu, which slides.
          VeldaDex.tranistionToNewView(new SubMenu(_singleCategoryCode), 1,
              getActivity(), -1, -1);
        }
      });
    }
  }




  /**
   * An empty code is what the favorites button passes; any other value is a category code from a
   * row.
   */
  private void moveToSubMenu(String artikelGroepCode) {
    VeldaDex.tranistionToNewView(new SubMenu(artikelGroepCode), 1, getActivity(),
        android.R.anim.slide_in_left, android.R.anim.slide_out_right);
  }



  @Override
  public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction)
  {
    VeldaDex.setCurrentTabName(_tabName);
    // A new MenuTab is created each time the tab is selected and put on the stack for index 1.
    VeldaDex.putOnStack(new MenuTab(), 1, fragmentTransaction);
  }


  @Override public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {}

  @Override public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
    // Needs a stack for this tab name with at least one fragment, whose top is detached before the
    // supplements view is removed.
    ft.detach(FragmentStack.customBackStack.get(_tabName).peek());
    FragmentStack.removeSupplementsView();
  }

  /**
   * Lets other classes read this tab's key without holding an instance.
   */
  public static String getTabName() {
    return _tabName;
  }
}
