/*
 * Supplies the two status texts shown around a data update. Each is built as a map of built-in
 * texts per language and resolved through the inherited _getText under the view name
 * DatabaseUpdateText. The stored text for each key is used unless it is the marker that selects
 * the built-in texts.
 */
package nl.veldadex.kid_194.Text;

import java.util.HashMap;

import nl.veldadex.kid_194.Objects.ObjectExceptionCustomers;

public class TextDatabaseUpdate extends TextGeneral
{

    private static final String _VIEW_NAME = "DatabaseUpdateText";
    private final String _updateIsExecuted = "UpdateIsExecuted";
    private static final String _imagesAreDownloaded = "ImagesAreDownloaded";

    public String updateIsExecuted()
    {
        HashMap<String, String> allText = new HashMap<>();
        // The Dutch wording depends on a customer check in ObjectExceptionCustomers that runs on
        // every call, while the other languages are fixed.
        if (ObjectExceptionCustomers.is_Nl69_SushiKings()) allText.put(_LANGUAGE_DUTCH, "Aanbod wordt ververst.\n\nEven geduld a.u.b."); else allText.put(_LANGUAGE_DUTCH,"Aanbod wordt gecontroleerd en zonodig ververst.\nEven geduld a.u.b.");
        allText.put(_LANGUAGE_ENGLISH, "The app is checking for possible updates.\nPlease wait.");
        allText.put(_LANGUAGE_FRENCH, "L'application vérifie les mises à jour possibles.\nS'il vous plaît, attendez.");
        allText.put(_LANGUAGE_GERMAN, "Die App ist die Überprüfung auf mögliche Updates.\nWarten Sie mal.");
        allText.put(_LANGUAGE_ITALIAN, "L'applicazione è il controllo per eventuali aggiornamenti.\nAttendere prego.");
        allText.put(_LANGUAGE_SERBIAN, "Aplikacija trenutno proverava za moguće promene.\nMolimo vas za malo strpljenja");
        allText.put(_LANGUAGE_SPANISH, "Buscando actualizaciones.\nPor favor, espera.");
        allText.put(_LANGUAGE_TURKISH,"Mobil uygulamanız en son yapılan değişikliklere göre güncelleniyor.\nLütfen bekleyiniz.");
        return _getText(_VIEW_NAME, _updateIsExecuted, allText);
    }

    public static String imagesAreDownloaded()
    {
        HashMap<String, String> allText = new HashMap<>();
        allText.put(_LANGUAGE_ENGLISH, "The images are downloaded.");
        allText.put(_LANGUAGE_DUTCH, "De afbeeldingen zijn gedownload.");
        // French, German, Italian and Serbian map to empty strings. Because _getText only falls
        // back on a missing key, those languages get an empty message when the built-in texts are
        // used.
        allText.put(_LANGUAGE_FRENCH,"");
        allText.put(_LANGUAGE_GERMAN,"");
        allText.put(_LANGUAGE_ITALIAN,"");
        allText.put(_LANGUAGE_SERBIAN,"");
        allText.put(_LANGUAGE_SPANISH, "Las imágenes se han descargado.");
        allText.put(_LANGUAGE_TURKISH, "Bütün resimler uygulamanıza yüklendi");
        return _getText(_VIEW_NAME, _imagesAreDownloaded, allText);

    }
}
