/*
 * Supplies the translated strings for the news and offers view. Each public static method builds a
 * fresh map from language code to text and hands it, with the shared view name and its own key
 * constant, to the inherited _getText, whose result it returns. The methods that take parameters
 * pass them after the map, one per @s@ marker in their templates and in the same left-to-right
 * order, so callers must give the start value before the end value.
 */
package nl.veldadex.kid_194.Text;

import java.util.HashMap;

public class TextNewsAndActions extends TextGeneral {
    /**
     * View name passed with every lookup in this class; together with a key constant it forms the
     * pair each method hands to _getText.
     */
    private final static String _VIEW_NAME = "NewsAndActionsText";
    private final static String _notificationNoneAvailable = "NotificationNoneAvailable";
    /**
     * Only Dutch, Turkish and Spanish texts are listed here, while the other methods in this class
     * also list en, fr, de, it and sr; what any other language receives is decided inside
     * _getText.
     */
    public static String notificationNoneAvailable() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Geen nieuws en aanbiedingen beschikbaar.");
        allText.put("tr", "Şuanda yeni bir haber yada indirim mevcut değil");
        allText.put("es", "No hay noticias ni ofertas disponibles");
        return _getText(_VIEW_NAME, _notificationNoneAvailable, allText);
    }
    /**
     * The same key string is used in TextShoppingCart; the two lookups differ only in the view
     * name they pass.
     */
    private final static String _bottomBarName = "BottomBarName";
    public static String bottomBarName() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Nieuws en aanbiedingen");
        allText.put("en", "News and discounts");
        allText.put("fr", "Nouvelles et Offres");
        allText.put("de", "News und Angebote");
        allText.put("it", "Novità e Offerte");
        allText.put("sr", "Novosti i popusti");
        allText.put("es", "Noticias y Ofertas");
        allText.put("tr", "Haberler ve İndirimler");
        return _getText(_VIEW_NAME, _bottomBarName, allText);
    }
    private final static String _titleTextDiscounts = "TitleTextDiscounts";
    public static String titleTextDiscounts() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Aanbiedingen");
        allText.put("en", "Discounts");
        allText.put("fr", "Offres");
        allText.put("de", "Angebote");
        allText.put("it", "Offerte");
        allText.put("sr", "Popusti");
        allText.put("es", "Ofertas");
        allText.put("tr", "İndirimler");
        return _getText(_VIEW_NAME, _titleTextDiscounts, allText);
    }
    private final static String _titleTextNews = "TitleTextNews";
    public static String titleTextNews() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Nieuws");
        allText.put("en", "News");
        allText.put("fr", "Nouvelles");
        allText.put("de", "Nachrichten");
        allText.put("it", "Notizie");
        allText.put("sr", "Novosti");
        allText.put("es", "Noticias");
        allText.put("tr", "Haberler");
        return _getText(_VIEW_NAME, _titleTextNews, allText);
    }
    private final static String _availableOnTakeAwayAndDelivery = "AvailableOnTakeAwayAndDelivery";
    /**
     * First of three availability sentences, followed by the takeaway-only and delivery-only
     * variants; each has its own key, so the caller picks the one that matches an offer.
     */
    public static String availableOnTakeAwayAndDelivery() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Geldig bij afhalen en bezorgen.");
        allText.put("en", "Available on takeaway and delivery.");
        allText.put("fr", "Valable pour le ramassage et la livraison.");
        allText.put("de", "Gültig für Abholung und Zustellung.");
        allText.put("it", "Valido per il ritiro e la consegna.");
        allText.put("sr", "Važi za preuzimanje i kućnu dostavu.");
        allText.put("es", "Válido para recogida y para llevar.");
        allText.put("tr", "Bu İndirim siparişinizi gelip aldığınızda yada sipariş teslimatında geçerlidir.");
        return _getText(_VIEW_NAME, _availableOnTakeAwayAndDelivery, allText);
    }
    private final static String _availableOnTakeAwayOnly = "AvailableOnTakeAwayOnly";
    public static String availableOnTakeAwayOnly() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Alleen geldig bij afhalen.");
        allText.put("en", "Only available on takeaway.");
        allText.put("fr", "Uniquement valable pour le ramassage.");
        allText.put("de", "Nur gültig für Pickup.");
        allText.put("it", "Valido solo per il ritiro.");
        allText.put("sr", "Važi samo za preuzimanje.");
        allText.put("es", "Válido sólo para recogida.");
        allText.put("tr", "Bu indirim siparişinizi gelip aldığınızda geçerlidir.");
        return _getText(_VIEW_NAME, _availableOnTakeAwayOnly, allText);
    }
    private final static String _availableOnDeliveryOnly = "AvailableOnDeliveryOnly";
    public static String availableOnDeliveryOnly() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Alleen geldig bij bezorgen.");
        allText.put("en", "Only available on delivery.");
        allText.put("fr", "Uniquement valable pour la livraison.");
        allText.put("de", "Nur gültig für die Lieferung.");
        allText.put("it", "Valido solo per la consegna.");
        allText.put("sr", "Važi samo za kućnu dostavu.");
        allText.put("es", "Válido solo para llevar.");
        allText.put("tr", "Bu indirim sipariş teslimatında geçerlidir.");
        return _getText(_VIEW_NAME, _availableOnDeliveryOnly, allText);
    }
    /**
     * The key string says Until while the method name says Till, so stored texts must be looked up
     * under AvailableTimeFromAndUntil.
     */
    private final static String _availableTimeFromAndUntil = "AvailableTimeFromAndUntil";
    public static String availableTimeFromAndTill(String from, String till) {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Geldig vanaf @s@ tot @s@.");
        allText.put("en", "Active from @s@ till @s@.");
        allText.put("fr", "Valable @s@ - @s@.");
        allText.put("de", "Gültig von @s@ bis @s@.");
        allText.put("it", "Valido dal @s@ alle @s@.");
        allText.put("sr", "Važi od @s@ do @s@.");
        allText.put("es", "Válido @s@ - @s@.");
        allText.put("tr", "Bu indirim @s@ - @s@ tarihlerinde geçerlidir.");
        return _getText(_VIEW_NAME, _availableTimeFromAndUntil, allText, from, till);
    }
    private final static String _availableTimeFromOnly = "AvailableTimeFromOnly";
    public static String availableTimeFromOnly(String from) {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Geldig vanaf @s@.");
        allText.put("en", "Active from @s@.");
        allText.put("fr", "Valable à partir @s@.");
        allText.put("de", "Gültig ab @s@.");
        allText.put("it", "Valido dalle @s@.");
        allText.put("sr", "Važi od @s@.");
        allText.put("es", "Válido desde las @s@.");
        allText.put("tr", "Bu indirim @s@ tarihinden itibaren geçerlidir.");
        return _getText(_VIEW_NAME, _availableTimeFromOnly, allText, from);
    }
    private final static String _availableTimeTillOnly = "AvailableTimeTillOnly";
    public static String availableTimeTillOnly(String till) {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Geldig tot @s@.");
        allText.put("en", "Active till @s@.");
        allText.put("fr", "Valable jusqu'à @s@.");
        allText.put("de", "Gültig bis @s@ Uhr.");
        allText.put("it", "Valido fino alle @s@.");
        allText.put("sr", "Važi do @s@.");
        allText.put("es", "Válido hasta las @s@.");
        allText.put("tr", "Bu indirim @s@ tarihine kadar geçerlidir.");
        return _getText(_VIEW_NAME, _availableTimeTillOnly, allText, till);
    }
}
