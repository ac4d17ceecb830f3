/*
 * Supplies the language-choice screen. On construction it sets tab 0 and a fade animation, loads
 * the available language names and codes, and builds a list of flag drawables from the codes. The
 * screen then reads these by position and writes the chosen code back through ObjectLanguagesText.
 */
package nl.veldadex.kid_194.Controllers;

import java.util.ArrayList;

import nl.veldadex.kid_194.FragmentStack;
import nl.veldadex.kid_194.VeldaDex;
import nl.veldadex.kid_194.Objects.ObjectLanguagesText;
import nl.veldadex.kid_194.R;

public class LanguagesChoiceController {

    /**
     * The view reads the name, flag and code lists with the same position index.
     */
    private ArrayList<String> _languageNames;
    private ArrayList<String> _languageCodes;
    private ArrayList<Integer> _languageResources;

    public LanguagesChoiceController() {
        VeldaDex.setCurrentTabPosition(0);
        VeldaDex.setAnimation(android.R.anim.fade_in, android.R.anim.fade_out);

        _loadAllLanguages();

        FragmentStack.inMemory();
    }

    private void _loadAllLanguages() {
        // Load all languages
        _loadAllLanguageNames();
        _loadAllLanguageCodes();
        // Must run after _loadAllLanguageCodes, because it iterates _languageCodes and would throw
        // NullPointerException if that list were not loaded yet.
        _loadAllLanguageResource();
    }

    private void _loadAllLanguageNames() {
        _languageNames = ObjectLanguagesText.getAvailableLanguages();
    }

    private void _loadAllLanguageCodes() {
        _languageCodes = ObjectLanguagesText.getAvailableLanguagesShort();
    }

    /**
     * Adds one flag for each code among nl, en, fr, de, it, sr, es and tr, compared
     * case-insensitively; any other code adds nothing.
     */
    private void _loadAllLanguageResource() {
        _languageResources = new ArrayList<>();

        for (int i = 0; i < _languageCodes.size(); i++) {
            String code = _languageCodes.get(i);

            if (code.compareToIgnoreCase("nl") == 0) {
                _languageResources.add(R.drawable.flag_netherlands);
            }
            else if (code.compareToIgnoreCase("en") == 0) {
                _languageResources.add(R.drawable.flag_united_kingdom);
            }
            else if (code.compareToIgnoreCase("fr") == 0) {
                _languageResources.add(R.drawable.flag_france);
            }
            else if (code.compareToIgnoreCase("de") == 0) {
                _languageResources.add(R.drawable.flag_germany);
            }
            else if (code.compareToIgnoreCase("it") == 0) {
                _languageResources.add(R.drawable.flag_italy);
            }
            else if (code.compareToIgnoreCase("sr") == 0) {
                _languageResources.add(R.drawable.flag_serbia);
            }
            else if (code.compareToIgnoreCase("es") == 0) {
                _languageResources.add(R.drawable.flag_spain);
            }
            else if (code.compareToIgnoreCase("tr") == 0) {
                _languageResources.add(R.drawable.flag_turkey);
            }
        }
    }

    /**
     * When no selection is stored yet, this persists whatever getSelectedLanguage currently
     * returns, so a stored value exists from then on.
     */
    public void autoPreselectLanguageIfNeeded() {
        if (ObjectLanguagesText.isLanguageSelectionInDb() == false) {
            ObjectLanguagesText.writeSelectedLanguageToDb(ObjectLanguagesText.getSelectedLanguage());
        }
    }

    /**
     * The count comes from the code list, which is also the list setLanguageAtPosition indexes.
     */
    public int getLanguagesCount() {
        return _languageCodes.size();
    }

    public String getLanguageName(int position) {
        return _languageNames.get(position);
    }

    public int getLanguageFlagResource(int position) {
        return _languageResources.get(position);
    }

    public void setLanguageAtPosition(int position) {
        ObjectLanguagesText.writeSelectedLanguageToDb(_languageCodes.get(position));
    }
}
