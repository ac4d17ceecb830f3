package nl.veldadex.kid_194;

import android.provider.Settings;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

/**
 * Het formaat volgens de officiële RFC 1321 "MD5 Message-Digest
 * Algorithm".
 */
public final	class MD5Hashing
{

    /**
     * Nul-hash; teruggegeven als MD5 niet beschikbaar is.
     */
	public static final String NO_MD5 = "00000000000000000000000000000000";

    /**
     * Genereer de MD5 hash van een bericht string.
     */
	public static String create(String message)
    {
		String md5 = NO_MD5;
        try
        {
            // Create a new instance for the digest.
            MessageDigest complete = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset. A null message throws before any
            // hashing.
            complete.update(message.getBytes());
            byte[] digest = complete.digest();

            // Convert to String.
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < digest.length; i++)
            {
                // Masking with 0xFF avoids sign extension: byte -1 becomes 255, giving "ff" rather
                // than "ffffffff".
                String digestInt = Integer.toHexString(0xFF & digest[i]);
                // Pads single digits, e.g. 0x0A gives "a" and becomes "0a". This way 16 bytes
                // always give 32 lowercase hex characters.
                while (digestInt.length() < 2)
                {
                	digestInt = "0" + digestInt;
                }
                hexString.append(digestInt);
            }
            md5 = hexString.toString();
        }
        catch (NoSuchAlgorithmException e)
        {
            // Debug error message.
            String errorMessage = "Failed to calculate the MD5 hash value and ";
            errorMessage += "returning the zero value md5 hash!";
            Helper.logError(errorMessage);
        }
        return md5;
    }

    /**
     * Maak een random md5 token
     */
	public static String createRandom()
    {
        Random rand = new Random();
        // Three doubles as text are hashed into a 32-character token.
        String message = "" + rand.nextDouble();
        message += "" + rand.nextDouble();
        message += "" + rand.nextDouble();
        return create(message);
    }

    /**
     * Samenstelling van een random unieke GET request.
     */
	public static String createRandomGetRequest()
    {
        // Returns only the parameter, without a leading ? or &.
        return "noCache=" + createRandom();
    }

    /**
     * Vergelijk een md5hash met een string.
     */
	public static boolean compare(String string, String md5)
    {
        // The match is exact and case-sensitive. Because create yields lowercase hex, an uppercase
        // hash never matches, and a null md5 throws.
        if (MD5Hashing.create(string).compareTo(md5) == 0)
        {
            return true;
        }
        return false;
    }
    
    /**
     * Haal het android device ID op
     */
	public static String deviceId()
    {
        String android_id = Settings.Secure.getString(
        		Helper.getContext().getContentResolver(), 
        		Settings.Secure.ANDROID_ID);
        return create(android_id);
    }
}
