/*
 * Maps drawable names to their Android resource IDs, so other code can pick an image by a string
 * at run time. A static block fills one HashMap through a chain of init helpers, each adding one
 * group of button or tab images. It then wraps the map as unmodifiable, so the table is fixed once
 * the class has loaded. Lookups go through hasResource and getResourceID, and getResourceID
 * returns 0 for an unknown name.
 */
package nl.veldadex.kid_194.UIInterface;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import nl.veldadex.kid_194.R;

public class ResourceImageControl
{
	/**
	 * Keyed by the exact drawable name; each value is the matching R.drawable constant.
	 */
	private static final Map<String, Integer> _resources;

	static {
		// Each helper adds to the same map and returns it; a put with a key already present
		// overwrites the earlier value, so for a repeated key the last put wins.
		Map<String, Integer> m = new HashMap<>();
		m = _initContactInfo_CallButton(m);
		m = _initVeldadex_TabImageHome(m);
		m = _initVeldadex_TabImageMenu(m);
		m = _initVeldadex_TabImageShoppingCart(m);
		m = _initBottomBarControl_BackButton(m);
		m = _initBottomBarControl_InfoButton(m);
		m = _initHistoryTab_DeleteButton(m);
		m = _initShoppingCart_EditButton(m);

		// Any later put on this view throws UnsupportedOperationException; to add an image, add a
		// put to one of the helpers instead.
		_resources = Collections.unmodifiableMap(m);
	}

	/**
	 * Exact, case-sensitive match on the name.
	 */
	public static boolean hasResource(String resourceName) {
		return _resources.containsKey(resourceName);
	}

	public static Integer getResourceID(String resourceName) {
		// Example: "home_selected" yields R.drawable.home_selected, while an unlisted name such as
		// "home_x" yields 0, never null, so unboxing the result to int never throws.
		return (hasResource(resourceName) ? _resources.get(resourceName) : 0);
	}

	/**
	 * Call and telephone button images: a default plus variants with suffixes such as _black or
	 * _nl188; "call_button_nl188" and "call_button_nl188_" are separate keys for separate
	 * drawables.
	 */
	private static Map<String, Integer> _initContactInfo_CallButton(Map<String, Integer> m) {
		m.put("call_button",R.drawable.call_button);
		m.put("call_button_black",R.drawable.call_button_black);
		m.put("call_button_nl69",R.drawable.call_button_nl69);
		m.put("call_button_nl188",R.drawable.call_button_nl188);
		m.put("call_button_nl188_",R.drawable.call_button_nl188_);
		m.put("call_button_nl274",R.drawable.call_button_nl274);
		m.put("call_button_nl492",R.drawable.call_button_nl492);
		m.put("franchise_telephone",R.drawable.franchise_telephone);
		m.put("franchise_telephone_white",R.drawable.franchise_telephone_white);
		m.put("nl149_branch_telephone",R.drawable.nl149_branch_telephone);

		return m;
	}

	/**
	 * Home tab images: numbered variants plus home_selected; there is no plain "home" key, so that
	 * name looks up to 0.
	 */
	private static Map<String, Integer> _initVeldadex_TabImageHome(Map<String, Integer> m) {
		m.put("home_nl69",R.drawable.home_nl69);
		m.put("home_nl74",R.drawable.home_nl74);
		m.put("home_nl109",R.drawable.home_nl109);
		m.put("home_nl138",R.drawable.home_nl138);
		m.put("home_nl163",R.drawable.home_nl163);
		m.put("home_nl175",R.drawable.home_nl175);
		m.put("home_nl183",R.drawable.home_nl183);
		m.put("home_nl195",R.drawable.home_nl195);
		m.put("home_nl197",R.drawable.home_nl197);
		m.put("home_nl198",R.drawable.home_nl198);
		m.put("home_nl274",R.drawable.home_nl274);
		m.put("home_nl363",R.drawable.home_nl363);
		m.put("home_nl383",R.drawable.home_nl383);
		m.put("home_nl492",R.drawable.home_nl492);
		m.put("home_nl560",R.drawable.home_nl560);
		m.put("home_nl566",R.drawable.home_nl566);
		m.put("home_nl570",R.drawable.home_nl570);
		m.put("home_nl590",R.drawable.home_nl590);
		m.put("home_selected",R.drawable.home_selected);

		return m;
	}

	/**
	 * Menu tab images: numbered variants plus menu_selected; "menu_nl590" is put twice with the
	 * same value, so the map holds it once.
	 */
	private static Map<String, Integer> _initVeldadex_TabImageMenu(Map<String, Integer> m) {
		m.put("menu_nl59",R.drawable.menu_nl59);
		m.put("menu_nl69",R.drawable.menu_nl69);
		m.put("menu_nl74",R.drawable.menu_nl74);
		m.put("menu_nl109",R.drawable.menu_nl109);
		m.put("menu_nl138",R.drawable.menu_nl138);
		m.put("menu_nl160",R.drawable.menu_nl160);
		m.put("menu_nl163",R.drawable.menu_nl163);
		m.put("menu_nl175",R.drawable.menu_nl175);
		m.put("menu_nl183",R.drawable.menu_nl183);
		m.put("menu_nl195",R.drawable.menu_nl195);
		m.put("menu_nl197",R.drawable.menu_nl197);
		m.put("menu_nl198",R.drawable.menu_nl198);
		m.put("menu_nl212",R.drawable.menu_nl212);
		m.put("menu_nl274",R.drawable.menu_nl274);
		m.put("menu_nl363",R.drawable.menu_nl363);
		m.put("menu_nl383",R.drawable.menu_nl383);
		m.put("menu_nl492",R.drawable.menu_nl492);
		m.put("menu_nl560",R.drawable.menu_nl560);
		m.put("menu_nl566",R.drawable.menu_nl566);
		m.put("menu_nl570",R.drawable.menu_nl570);
		m.put("menu_nl590",R.drawable.menu_nl590);
		m.put("menu_nl590",R.drawable.menu_nl590);
		m.put("menu_selected",R.drawable.menu_selected);

		return m;
	}

	/**
	 * Shopping cart tab images; the selected state is keyed "winkelwagen_selected", not a
	 * shoppingcart_ name, so callers must use that exact string.
	 */
	private static Map<String, Integer> _initVeldadex_TabImageShoppingCart(Map<String, Integer> m) {
		m.put("shoppingcart_nl69",R.drawable.shoppingcart_nl69);
		m.put("shoppingcart_nl74",R.drawable.shoppingcart_nl74);
		m.put("shoppingcart_nl109",R.drawable.shoppingcart_nl109);
		m.put("shoppingcart_nl138",R.drawable.shoppingcart_nl138);
		m.put("shoppingcart_nl149",R.drawable.shoppingcart_nl149);
		m.put("shoppingcart_nl163",R.drawable.shoppingcart_nl163);
		m.put("shoppingcart_nl175",R.drawable.shoppingcart_nl175);
		m.put("shoppingcart_nl183",R.drawable.shoppingcart_nl183);
		m.put("shoppingcart_nl195",R.drawable.shoppingcart_nl195);
		m.put("shoppingcart_nl197",R.drawable.shoppingcart_nl197);
		m.put("shoppingcart_nl198",R.drawable.shoppingcart_nl198);
		m.put("shoppingcart_nl274",R.drawable.shoppingcart_nl274);
		m.put("shoppingcart_nl363",R.drawable.shoppingcart_nl363);
		m.put("shoppingcart_nl383",R.drawable.shoppingcart_nl383);
		m.put("shoppingcart_nl492",R.drawable.shoppingcart_nl492);
		m.put("shoppingcart_nl560",R.drawable.shoppingcart_nl560);
		m.put("shoppingcart_nl566",R.drawable.shoppingcart_nl566);
		m.put("shoppingcart_nl570",R.drawable.shoppingcart_nl570);
		m.put("shoppingcart_nl590",R.drawable.shoppingcart_nl590);
		m.put("winkelwagen_selected",R.drawable.winkelwagen_selected);

		return m;
	}

	/**
	 * Back arrow images for the bottom bar: a default key plus numbered variants.
	 */
	private static Map<String, Integer> _initBottomBarControl_BackButton(Map<String, Integer> m) {
		m.put("bottom_bar_arrow_back",R.drawable.bottom_bar_arrow_back);
		m.put("bottom_bar_arrow_back_nl69",R.drawable.bottom_bar_arrow_back_nl69);
		m.put("bottom_bar_arrow_back_nl74",R.drawable.bottom_bar_arrow_back_nl74);
		m.put("bottom_bar_arrow_back_nl138",R.drawable.bottom_bar_arrow_back_nl138);
		m.put("bottom_bar_arrow_back_nl175",R.drawable.bottom_bar_arrow_back_nl175);
		m.put("bottom_bar_arrow_back_nl183",R.drawable.bottom_bar_arrow_back_nl183);
		m.put("bottom_bar_arrow_back_nl188",R.drawable.bottom_bar_arrow_back_nl188);
		m.put("bottom_bar_arrow_back_nl195",R.drawable.bottom_bar_arrow_back_nl195);
		m.put("bottom_bar_arrow_back_nl274",R.drawable.bottom_bar_arrow_back_nl274);

		return m;
	}

	/**
	 * Info button images for the bottom bar: a plain "information" key plus numbered variants.
	 */
	private static Map<String, Integer> _initBottomBarControl_InfoButton(Map<String, Integer> m) {
		m.put("information",R.drawable.information);
		m.put("information_nl69",R.drawable.information_nl69);
		m.put("information_nl74",R.drawable.information_nl74);
		m.put("information_nl109",R.drawable.information_nl109);
		m.put("information_nl130",R.drawable.information_nl130);
		m.put("information_nl138",R.drawable.information_nl138);
		m.put("information_nl149",R.drawable.information_nl149);
		m.put("information_nl163",R.drawable.information_nl163);
		m.put("information_nl175",R.drawable.information_nl175);
		m.put("information_nl183",R.drawable.information_nl183);
		m.put("information_nl188",R.drawable.information_nl188);
		m.put("information_nl195",R.drawable.information_nl195);
		m.put("information_nl198",R.drawable.information_nl198);
		m.put("information_nl274",R.drawable.information_nl274);
		m.put("information_nl363",R.drawable.information_nl363);
		m.put("information_nl492",R.drawable.information_nl492);
		m.put("information_nl560",R.drawable.information_nl560);
		m.put("information_nl570",R.drawable.information_nl570);

		return m;
	}

	/**
	 * Delete button images for the history tab; the nl188 group has three keys, plain, trailing
	 * underscore and _pressed, each mapped to its own drawable.
	 */
	private static Map<String, Integer> _initHistoryTab_DeleteButton(Map<String, Integer> m) {
		m.put("delete_button_x",R.drawable.delete_button_x);
		m.put("delete_button_x_nl74",R.drawable.delete_button_x_nl74);
		m.put("delete_button_x_nl130",R.drawable.delete_button_x_nl130);
		m.put("delete_button_x_nl138",R.drawable.delete_button_x_nl138);
		m.put("delete_button_x_nl175",R.drawable.delete_button_x_nl175);
		m.put("delete_button_x_nl183",R.drawable.delete_button_x_nl183);
		m.put("delete_button_x_nl188",R.drawable.delete_button_x_nl188);
		m.put("delete_button_x_nl188_",R.drawable.delete_button_x_nl188_);
		m.put("delete_button_x_nl188_pressed",R.drawable.delete_button_x_nl188_pressed);
		m.put("delete_button_x_nl195",R.drawable.delete_button_x_nl195);
		m.put("delete_button_x_nl492",R.drawable.delete_button_x_nl492);

		return m;
	}

	/**
	 * Edit button images for the shopping cart: color-suffixed variants, numbered variants and an
	 * nl188 pressed state, each under its exact drawable name.
	 */
	private static Map<String, Integer> _initShoppingCart_EditButton(Map<String, Integer> m) {
		m.put("shopping_cart_edit",R.drawable.shopping_cart_edit);
		m.put("shopping_cart_edit_black",R.drawable.shopping_cart_edit_black);
		m.put("shopping_cart_edit_green",R.drawable.shopping_cart_edit_green);
		m.put("shopping_cart_edit_nl74",R.drawable.shopping_cart_edit_nl74);
		m.put("shopping_cart_edit_nl138",R.drawable.shopping_cart_edit_nl138);
		m.put("shopping_cart_edit_nl188",R.drawable.shopping_cart_edit_nl188);
		m.put("shopping_cart_edit_nl188_pressed",R.drawable.shopping_cart_edit_nl188_pressed);
		m.put("shopping_cart_edit_nl195",R.drawable.shopping_cart_edit_nl195);
		m.put("shopping_cart_edit_nl363",R.drawable.shopping_cart_edit_nl363);
		m.put("shopping_cart_edit_nl492",R.drawable.shopping_cart_edit_nl492);
		m.put("shopping_cart_edit_nl560",R.drawable.shopping_cart_edit_nl560);
		m.put("shopping_cart_edit_nl566",R.drawable.shopping_cart_edit_nl566);
		m.put("shopping_cart_edit_nl570",R.drawable.shopping_cart_edit_nl570);
		m.put("shopping_cart_edit_orange",R.drawable.shopping_cart_edit_orange);

		return m;
	}
}
