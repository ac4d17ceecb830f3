/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package nl.veldadex.kid_194;

public final class Manifest
{
	/**
	 * Machtigingen
	 */
	public static final class permission
	{
		public static final String C2D_MESSAGE = "nl.veldadex.kid_194.permission.C2D_MESSAGE";
	}
}
