/*
 * Supplies the home screen texts under the view name HomeText, each through a static method that
 * builds a fresh map and passes it with its key to the inherited _getText. The first group carries
 * translations for eight language codes. The franchise and restaurant-name group instead carries
 * one Dutch text under the key "_". Three methods take a value and pass it to _getText as an extra
 * argument, next to a template containing the @s@ marker. Nothing is stored between calls.
 */
package nl.veldadex.kid_194.Text;

import java.util.HashMap;

public class TextHome extends TextGeneral
{
    /**
     * First argument of every _getText call in this class, paired with one of the keys below.
     */
    private static final String _VIEW_NAME = "HomeText";

    private static final String _buttonTextOrdersHistory = "ButtonTextOrdersHistory";
    private static final String _buttonTextNewsAndActions = "ButtonTextNewsAndActions";
    private static final String _buttonTextZipCodeCheck = "ButtonTextZipCodeCheck";
    private static final String _alertDialogTitleLanguageChoice = "AlertDialogTitleLanguageChoice";
    private static final String _bottomBarRestaurantName = "BottomBarRestaurantName";

    /**
     * Keys for the franchise texts, which, unlike the group above, are built with a single "_"
     * entry rather than per-language ones.
     */
    private static final String _franchiseButtonPreviousOrderDelivery = "FranchiseButtonPreviousOrderDelivery";
    private static final String _franchiseButtonPreviousOrderTakeaway = "FranchiseButtonPreviousOrderTakeaway";
    private static final String _franchiseTitleDelivery = "FranchiseTitleDelivery";
    private static final String _franchiseTitleTakeaway = "FranchiseTitleTakeaway";
    private static final String _franchiseBranchClosed = "FranchiseBranchClosed";
    private static final String _franchiseTitleTimeChose = "FranchiseTitleTimeChose";

    public static String buttonTextOrdersHistory()
    {
        HashMap<String, String> allText = new HashMap<String, String>();

        allText.put("nl", "Mijn bestellingen");
        allText.put("en", "My orders");
        allText.put("fr", "Mes commandes");
        allText.put("de", "Meine Bestellungen");
        allText.put("it", "I miei ordini");
        allText.put("sr", "Moje porudžbine");
        allText.put("es", "Mis pedidos");
        allText.put("tr", "Siparişlerim");

        return _getText(_VIEW_NAME, _buttonTextOrdersHistory, allText);
    }

    public static String buttonTextNewsAndActions()
    {
        HashMap<String, String> allText = new HashMap<String, String>();

        allText.put("nl", "Nieuws en aanbiedingen");
        allText.put("en", "News and discounts");
        allText.put("fr", "Nouvelles et Offres");
        allText.put("de", "News und Angebote");
        allText.put("it", "Novità e Offerte");
        allText.put("sr", "Novosti i popusti");
        allText.put("es", "Noticias y promociones");
        allText.put("tr", "Haberlerimiz ve indirimler");

        return _getText(_VIEW_NAME, _buttonTextNewsAndActions, allText);
    }

    public static String buttonTextZipCodeCheck()
    {
        HashMap<String, String> allText = new HashMap<String, String>();

        allText.put("nl", "Postcode check");
        allText.put("en", "Zip code check");
        allText.put("fr", "chèque postal");
        allText.put("de", "Zip-Check");
        allText.put("it", "controllo Zip");
        allText.put("sr", "Provera poštanskog broja");
        allText.put("es", "Validar el Código Postal");
        allText.put("tr", "Adresinize sipariş yapıyor muyuz?");

        return _getText(_VIEW_NAME, _buttonTextZipCodeCheck, allText);
    }

    public static String alertDialogTitleLanguageChoice()
    {
        HashMap<String, String> allText = new HashMap<String, String>();

        allText.put("nl", "Taalkeuze");
        allText.put("en", "Language choice");
        allText.put("fr", "Choix de la langue");
        allText.put("de", "Sprachenwahl");
        allText.put("it", "Scelta della lingua");
        allText.put("sr", "Izbor jezika");
        allText.put("es", "Selección de idioma");
        allText.put("tr", "Dil seçimi");

        return _getText(_VIEW_NAME, _alertDialogTitleLanguageChoice, allText);
    }

    public static String bottomBarRestaurantName(String delivery)
    {
        HashMap<String, String> allText = new HashMap<String, String>();

        allText.put("_", "@s@");

        return _getText(_VIEW_NAME, _bottomBarRestaurantName, allText, delivery);
    }

    public static String franchiseButtonPreviousOrderDelivery(String zip)
    {
        HashMap<String, String> allText = new HashMap<String, String>();

        allText.put("_", "Bezorgen op @s@");

        return _getText(_VIEW_NAME, _franchiseButtonPreviousOrderDelivery, allText, zip);
    }

    /**
     * Same pattern as above, with the branch name as the extra argument; a null branchName is
     * passed on unchanged.
     */
    public static String franchiseButtonPreviousOrderTakeaway(String branchName)
    {
        HashMap<String, String> allText = new HashMap<String, String>();

        allText.put("_", "Afhalen bij @s@");

        return _getText(_VIEW_NAME, _franchiseButtonPreviousOrderTakeaway, allText, branchName);
    }

    /**
     * Takes no value, so the three-argument _getText is used; the only entry is a Dutch label
     * under "_".
     */
    public static String franchiseTitleDelivery()
    {
        HashMap<String, String> allText = new HashMap<String, String>();

        allText.put("_", "Postcode check:");

        return _getText(_VIEW_NAME, _franchiseTitleDelivery, allText);
    }

    public static String franchiseTitleTakeaway()
    {
        HashMap<String, String> allText = new HashMap<String, String>();

        allText.put("_", "Vestiging keuze:");

        return _getText(_VIEW_NAME, _franchiseTitleTakeaway, allText);
    }

    /**
     * Single Dutch entry under "_", like the other franchise texts, with no per-language variants.
     */
    public static String franchiseBranchClosed()
    {
        HashMap<String, String> allText = new HashMap<String, String>();

        allText.put("_", "Wij zijn gesloten.");

        return _getText(_VIEW_NAME, _franchiseBranchClosed, allText);
    }

    public static String franchiseTitleTimeChose()
    {
        HashMap<String, String> allText = new HashMap<String, String>();

        allText.put("_", "Tijdstip");

        return _getText(_VIEW_NAME, _franchiseTitleTimeChose, allText);
    }
}
