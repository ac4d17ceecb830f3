package nl.veldadex.kid_194;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import nl.veldadex.kid_194.Text.TextGeneral;
import nl.veldadex.kid_194.Text.TextHome;
import nl.veldadex.kid_194.Text.TextZipCodeCheck;


import java.util.ArrayList;
import java.util.List;

import stubs.VeldaDexHost;

/** Drives the menu and cart screens: the steps a user takes before and between them. */
public class Shop {

    /** Starts the app, chooses Dutch and selects the branch that delivers to the zip code. */
    public static VeldaDex startWithBranch(String zipCode) throws Exception {
        VeldaDex app = VeldaDexHost.start();
        // Dutch is chosen first because the later steps find buttons by their Dutch texts.
        App.tap("Nederlands");
        selectBranch(zipCode);
        return app;
    }

    /** On Home: the zip-code check, the branch for the zip code, OK on its message. */
    public static void selectBranch(String zipCode) throws InterruptedException {
        App.click(App.withText(TextHome.buttonTextZipCodeCheck()));
        ((EditText) VeldaDexHost.controller.get().findViewById(R.id.ZipCodeCheck_InputSearch)).setText(zipCode);
        App.click(App.withText(TextZipCodeCheck.buttonSearch()));
        App.tapInDialog(TextGeneral.buttonNameOk());
    }

    /** Selects a tab as the user's tap on it does. */
    public static void tab(int position) throws InterruptedException {
        // Selecting through the action bar runs the same listener as a tap.
        VeldaDexHost.controller.get().getSupportActionBar().getTabAt(position).select();
        // The condition is always true, so waitFor serves only as a pause that lets the selection
        // take effect.
        VeldaDexHost.waitFor(() -> true);
    }

    /** From the Menu tab: a Salami, and two Margherita with Sambal and extra cheese; then the cart tab with its rows. */
    public static void fillCart() throws InterruptedException {
        tab(1);
        App.tap("Pizza");
        App.tap("Salami");
        App.tap("Margherita");
        List<Spinner> spinners = spinners();
        // The amount dropdown's position 1 is "2 x", since position 0 is "1 x".
        spinners.get(0).setSelection(1);
        // For Margherita, position 1 of the supplement dropdown is Sambal, because this list has
        // no "no choice" entry.
        spinners.get(1).setSelection(1);
        App.click(App.withText("Extra kaas, € 1.00"));
        App.click(App.withText(TextGeneral.buttonNameOk()));
        tab(2);
        // This waits until the cart tab shows its rows.
        VeldaDexHost.waitFor(() -> VeldaDexHost.texts().contains("Margherita"));
    }

    /** The shown dropdowns, in order. */
    public static List<Spinner> spinners() {
        List<Spinner> spinners = new ArrayList<>();
        _spinners(VeldaDexHost.controller.get().getWindow().getDecorView(), spinners);
        return spinners;
    }

    /**
     * The walk is depth-first, so spinners come in layout order. Hidden spinners are skipped, and
     * a spinner's own children are not searched.
     */
    private static void _spinners(View view, List<Spinner> spinners) {
        if (view instanceof Spinner && view.isShown()) {
            spinners.add((Spinner) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                _spinners(((ViewGroup) view).getChildAt(i), spinners);
            }
        }
    }

    /** The cart's rows as code|description|price|amount|isGarnish. */
    public static List<String> cart() {
        // Rows are ordered by ID, which is the order they were added. Example row:
        // "1|Margherita|8.5|2|0".
        DBResult rows = DatabaseManager.SELECTSQLiteQuery("SELECT code || '|' || omschrijving || '|' || prijs || '|' || aantal || '|' || isGarnish AS r FROM winkelwagen ORDER BY ID");
        List<String> cart = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            cart.add(rows.getResult(i, "r"));
        }
        return cart;
    }
}
