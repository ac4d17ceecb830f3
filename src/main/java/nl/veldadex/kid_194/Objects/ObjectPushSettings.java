/*
 * Stores and reads the push message token through the settings store inherited from
 * ObjectSettingsApp, under a two-part key. It also reads or deletes a token kept under an older
 * single key.
 */
package nl.veldadex.kid_194.Objects;

public class ObjectPushSettings extends ObjectSettingsApp {
  private static String _PUSH_MESSAGE_1 = "PushMessage";
  private static String _PUSH_MESSAGE_2 = "Token";

  private static String _PUSH_MESSAGE_TOKEN_OLD = "PushMessageToken";


  public static String getToken()
  {
    String token = "";

    if (_existRecord(_PUSH_MESSAGE_1, _PUSH_MESSAGE_2) == true)
    {
      token = (String) _getValue(_PUSH_MESSAGE_1, _PUSH_MESSAGE_2).get(0);
    }

    return token;
  }

  public static void setToken(String token)
  {
    _save1ValueToDb(_PUSH_MESSAGE_1, _PUSH_MESSAGE_2, token);
  }


  /**
   * Returns "X" when no old-token record exists, whereas getToken returns "" when its record is
   * missing.
   */
  public static String getTokenOld()
  {
    String result = "X";
    if (_existRecord(_PUSH_MESSAGE_TOKEN_OLD) == true)
    {
      result = (String) _getValue(_PUSH_MESSAGE_TOKEN_OLD).get(0);
    }

    return result;
  }

  public static void delTokenOld()
  {
    _deleteRecord(_PUSH_MESSAGE_TOKEN_OLD);
  }
}
