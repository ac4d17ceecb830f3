/*
 * Provides the texts for the push message view: a translated title, the message body and a close
 * button label, each obtained through the inherited _getText under the view name PushMessageText.
 */
package nl.veldadex.kid_194.Text;

import java.util.HashMap;

public class TextPushMessage extends TextGeneral {
    private final static String _VIEW_NAME = "PushMessageText";
    private final static String _pushMessageTitle = "Title";
    public static String title() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("nl", "Push bericht:");
        allText.put("en", "Push message:");
        allText.put("fr", "Poussez message:");
        allText.put("de", "Push-Nachricht:");
        allText.put("it", "Spingere messaggio:");
        allText.put("sr", "Push poruka:");
        allText.put("es", "Mensaje:");
        allText.put("tr", "Push mesajı:");
        return _getText(_VIEW_NAME, _pushMessageTitle, allText);
    }
    private final static String _content = "Content";
    public static String content(String message) {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("_", "@s@");
        return _getText(_VIEW_NAME, _content, allText, message);
    }
    private final static String _buttonClose = "ButtonClose";
    public static String buttonClose() {
        HashMap<String, String> allText = new HashMap<>();
        allText.put("_", "@s@");
        // Passes the label from the inherited buttonNameOk() into a bare @s@ template instead of
        // listing its own translations.
        return _getText(_VIEW_NAME, _buttonClose, allText, buttonNameOk());
    }
}
