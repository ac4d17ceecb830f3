/*
 * Declares a menu-extras view name and no text methods.
 */
package nl.veldadex.kid_194.Text;

public class Text_Franchise_2_MenuExtras extends TextGeneral {
	private static final String _VIEW_NAME = "TextFranchise_2MenuExtras";
}
