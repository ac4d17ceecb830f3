package nl.veldadex.kid_194.Objects;

import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;

import nl.veldadex.kid_194.Controllers.SummaryController;
import nl.veldadex.kid_194.DBResult;
import nl.veldadex.kid_194.DatabaseManager;
import nl.veldadex.kid_194.Helper;
import nl.veldadex.kid_194.Text.Text_Franchise_1_Home;

/**
 * Builds the list of "HH:MM" order times for a store from its opening-time records. All times are
 * minutes since Sunday 00:00, so a week runs from 0 to 10079.
 */
public class ObjectTimeChoices
{
   private static final int _MINUTES_IN_DAY  = 24*60;
   private static final int _MINUTES_IN_WEEK = 7*_MINUTES_IN_DAY;
   private static final int _TIME_INTERVAL_MINUTES = 15;

   /**
    * Shared by all instances. null means nothing is chosen, "" means 'asap', and anything else is
    * a time.
    */
   private static             String  _timeChoice = null;  // this value is static
   private Boolean _showAsapTime = null;
   private Boolean            _isAvailable;
   private Boolean            _isInAdvance;
   private ArrayList<String>  _times;

   
   /* -----------------------------------------------------------------------
   ** time choice
   **
   ** hasTime()     ->  there in a time selection (could be 'asap' or a time)
   ** getTime()     ->  returns the selected time
   ** isASAPTime()  ->  is the selected time 'asap'

   ** _timeChoice is static so that it keeps its selection over the whole app
   ** ----------------------------------------------------------------------- */
   public static boolean hasTime()    {return _timeChoice != null;        }
   public static String  getTime()    {return hasTime() ? _timeChoice:""; }
   /**
    * An empty string means 'asap'. null is not 'asap' but no choice at all.
    */
   public static boolean isASAPTime() {return hasTime() && _timeChoice.length() == 0;}


   /* -----------------------------------------------------------------------
   ** Constructor's:
   **
   ** 'TimeChoices()'
   ** 'TimeChoices(storeId)
   ** ----------------------------------------------------------------------- */
   public ObjectTimeChoices()
   {  this(ObjectLocation.getSelectedLocationId());

   }  // constructors()


   public ObjectTimeChoices(int storeId)
   {
      // The order matters: the check needs _times, _isAvailable and _isInAdvance to be filled
      // first.
      _calculatePossibleOrderTimes(storeId);
      _checkTimeChoice();
   }  // constructors()


   /* -----------------------------------------------------------------------
   ** debug output of the current time choice state
   ** ----------------------------------------------------------------------- */
   private void _logXXX()
   {  String title = "opening times";
      String msg   = "chosen time = ["+(_timeChoice==null?"NULL":_timeChoice)+"]\n" +
                     "is available = ["+(_isAvailable   ?"YES" : "NO")+"]\n"        +
                     "is in advance = ["+(_isInAdvance  ?"YES" : "NO")+"]";
      Log.wtf(title,msg);
      Helper.toastMessageLong(title+"\n\n"+msg);

   }  // _logXXX()


   /* -----------------------------------------------------------------------
   ** Read the opening-times records and calculate the times the delivery
   ** can be placed
   ** ----------------------------------------------------------------------- */
   private void _calculatePossibleOrderTimes(int storeId)
   {
      // prepare the structures
      _times       = new ArrayList<>();
      _isAvailable = false;
      _isInAdvance = true;

      // query the DB
      String query = "SELECT *\n"+
                     "FROM vestigingOpeningstijden\n"+
                     "WHERE vID = "+storeId+"\n"+
                     "ORDER BY dagNummer ASC";
      DBResult result = DatabaseManager.SELECTSQLiteQuery(query);

      // The preparation time differs for take away and delivery.
      int  preparationTime         = DatabaseManager.getOrderPrepareTime(SummaryController._deliveryMethodIsTakeAway);
      int  currentTimeInMinutes    = _currentDayAndTimeInMinutesOfWeek();
      int  dayNumber;
      int  openingTime;
      int  closingTime;
      int  iterator;

      for(int dayIti=0; dayIti<result.getCount(); ++dayIti)
      {
         // read opening times
         dayNumber   =  result.getResultInt(dayIti, "dagNummer") - 1;
         // dagNummer is 1-based and shifted to match Calendar.DAY_OF_WEEK-1, so dagNummer 1 is
         // Sunday. For example, dagNummer 2 with "17:00" gives 1*1440 + 1020 = 2460.
         openingTime = _dayAndTimeInMinutesOfWeek(dayNumber, result.getResult(dayIti, "tijdOpen"));
         closingTime = _dayAndTimeInMinutesOfWeek(dayNumber, result.getResult(dayIti, "tijdSluiten"));

         // check the order method
         if(SummaryController._deliveryMethodIsTakeAway)
         {
            String temp;
            // override the take away times

            // get take away opening times
            temp = result.getResult(dayIti, "tijdOpenTakeAway");
            // An empty take-away column keeps the normal opening or closing time.
            if(!"".equals(temp))
            {  openingTime = _dayAndTimeInMinutesOfWeek(dayNumber, temp);
            }

            // get take away closing times
            temp = result.getResult(dayIti, "tijdSluitenTakeAway");
            if(!"".equals(temp))
            {  closingTime = _dayAndTimeInMinutesOfWeek(dayNumber, temp);
            }
         }

         // For example, Monday 17:00 to 02:00 gives opening 2460 and closing 1560; adding a day
         // makes the closing 3000.
         if(openingTime > closingTime)
         {  // the day started in the evening before, so the closing is after midnight so 'add' 24 hour
            closingTime += _MINUTES_IN_DAY;
         }

         // switch the opening time to the current week
         if(currentTimeInMinutes > closingTime)
         {  // the store already closed, this must be next week
            // A window that already closed this week is moved a week ahead, so its
            // advance-ordering period can start before it opens.
            openingTime += _MINUTES_IN_WEEK;
            closingTime += _MINUTES_IN_WEEK;
         }
         else if((currentTimeInMinutes+_MINUTES_IN_WEEK) < closingTime)
         {  // the store has not opend yet, this must be last week
            // Example: Saturday 17:00–02:00 closes at 10200. At Sunday 01:00 (60), 60+10080 <
            // 10200, so the window becomes -420..120 and now falls inside it.
            openingTime -= _MINUTES_IN_WEEK;
            closingTime -= _MINUTES_IN_WEEK;
         }

         // if can make reservations (day is in the current window)
         int orderInAdvanceTime = openingTime -  result.getResultInt(dayIti, "orderInAdvanceInMinutes");
         // The window is used only when now lies between the start of advance ordering and
         // closing.
         if(currentTimeInMinutes         >= orderInAdvanceTime &&
            currentTimeInMinutes <= closingTime       )
         {
            // calculate the first delivery time
            iterator = openingTime + preparationTime;

            // While the store is open, the first slot is now plus the preparation time rather than
            // opening plus preparation.
            if(currentTimeInMinutes >= openingTime)
            {
               iterator = currentTimeInMinutes + preparationTime;

               if(currentTimeInMinutes >= openingTime)
               {  // the store is open now, so no ordering in advance
                  _isInAdvance = false;

                  // add the 'asap' time slot
                  String temp = Text_Franchise_1_Home.timeChoiceASAP();
                  if(_showAsapTime())
                  {
                      _times.add(temp);
                      // When 'asap' is offered and nothing is chosen yet, 'asap' becomes the
                      // default.
                      if(_timeChoice == null) {_timeChoice = "";}
                  }

                  // get the next valid value
                  iterator += (_TIME_INTERVAL_MINUTES - iterator%_TIME_INTERVAL_MINUTES);
               }
            }

            // add in 15 minute intervals
            while(iterator <= closingTime)
            {
               // add the time to the list
               _times.add(_minutesInHHMM(iterator));
               // increment to the next interval, 'quantize'
               iterator += _TIME_INTERVAL_MINUTES - iterator % _TIME_INTERVAL_MINUTES;
            }
            // The loop stops on the first quarter after closingTime. If closing is not on a
            // quarter, it is added as the last slot. For example, closing at 22:50 lists 22:45 and
            // then 22:50, while closing at 23:00 adds nothing here because 23:15 - 23:00 is not
            // below 15.
            if(iterator - closingTime < _TIME_INTERVAL_MINUTES)
            {  // set the closing time
               _times.add(_minutesInHHMM(closingTime));
            }

            // set the first time of day
            if(_timeChoice == null && _times.size() > 0)
            {
               // The first listed slot becomes the choice. setTimeChoice keeps it only when it is
               // 5 characters long, otherwise it becomes 'asap'.
               setTimeChoice(_times.get(0));
            }
         }
      }

      // set availability
      _isAvailable = _times.size() > 0;
   }  // _calculatePossibleOrderTimes()


   /* -----------------------------------------------------------------------
   ** should the 'asap' time option be shown
   ** ----------------------------------------------------------------------- */
   private boolean _showAsapTime()
   {
      // Cached per instance, so the settings are read at most once per object.
      if (_showAsapTime == null)
      {
         // An empty 'asap' text always hides the 'asap' option.
         if (Text_Franchise_1_Home.timeChoiceASAP().length() == 0)
         {
            _showAsapTime = false;
         }
         else if (!ObjectSettingsCms.getValue1Booelan("OpeningTimes", "ASAPVisible"))
         {
            _showAsapTime = false;
         }
         else if (!ObjectSettingsCms.getValue1Booelan("OpeningTimes", "ASAPVisible_Takeaway") &&
                  SummaryController._deliveryMethodIsTakeAway)
         {
            _showAsapTime = false;
         }
         else if (!ObjectSettingsCms.getValue1Booelan("OpeningTimes", "ASAPVisible_Delivery") &&
                  !SummaryController._deliveryMethodIsTakeAway)
         {
            _showAsapTime = false;
         }
         else
         {
            _showAsapTime = true;
         }
      }

      return _showAsapTime;

   }  // _showAsapTime()


   /* -----------------------------------------------------------------------
   ** make sure the selected time is one of the possible order times
   ** ----------------------------------------------------------------------- */
   private void _checkTimeChoice()
   {
      // Clears the shared choice whenever this store has no times.
      if(!_isAvailable)
      {  // not available, so no selected time
         _timeChoice = null;
      }
      else
      {
         if (_timeChoice == null)
         {  // available not yet selected, so select now
            _timeChoice = "";
         }
         if(_timeChoice.length() != 0)
         {  // a specific time is selected, verify this is still valid

            // A choice that is still in the list is kept unchanged.
            for(int i=0; i<_times.size(); ++i)
            {
               if(_times.get(i).equals(_timeChoice))
               {  // value is okay, so the same is selected
                  return;
               }
            }

            // _times is non-empty here because _isAvailable is true.
            if(_isInAdvance || !_showAsapTime())
            {  // the shop is in reservation mode or 'asap' is not offered, so select the first time
               _timeChoice = _times.get(0);
            }
            else
            {  // the time is not available any more, so select asap
               _timeChoice = "";
            }
         }
         else if(_isInAdvance || !_showAsapTime())
         {  // 'asap' is selected, but the shop is in reservation mode or 'asap' is not offered, so select the first time
            _timeChoice = _times.get(0);
         }
      }

   }  // _checkTimeChoice()


   /* -----------------------------------------------------------------------
   ** set and get the chosen 'time'
   ** ----------------------------------------------------------------------- */
   public void delTimeChoice()               {_timeChoice = null                                       ;}
   public void setTimeChoice()               {setTimeChoice("")                                        ;}
   /**
    * Only 5-character values (HH:MM) are stored. Anything else, including the 'asap' label, is
    * stored as "" and so means 'asap'.
    */
   public void setTimeChoice(String choice)  {_timeChoice = choice.length()==5 ? choice : ""           ;}
   /**
    * Shows the 'closed' text when no times exist, and the 'asap' label for "".
    */
   public String getTimeChoice()             {return  !_isAvailable
                                                      ? Text_Franchise_1_Home.timeChoiceClosed()
                                                      : (_timeChoice.length()==0
                                                         ? Text_Franchise_1_Home.timeChoiceASAP()
                                                         : _timeChoice)
                                                     ;
                                                      }


   /* -----------------------------------------------------------------------
   ** calculation results
   ** ----------------------------------------------------------------------- */
   public boolean             isAvailable()           {return _isAvailable;                 }
   public boolean             isInAdvance()           {return _isInAdvance;                 }
   /**
    * Returns the live list, not a copy.
    */
   public ArrayList<String>   getPossibleOrderTimes() {return _times;                        }
   public String              getOrderTimeAtPosition(int position)
                                                      {return _times.get(position);         }


   /* -----------------------------------------------------------------------
   ** helper functions
   **
   ** private:
   **    _currentDayAndTimeInMinutesOfWeek()
   **    _dayAndTimeInMinutesOfWeek()
   **    _minutesInHHMM()
   ** ----------------------------------------------------------------------- */
   private int _currentDayAndTimeInMinutesOfWeek()
   {
      Calendar c = Calendar.getInstance();
      // Sunday is day 0. For example, Monday 09:30 gives 1440 + 570 = 2010.
      int result = (c.get(Calendar.DAY_OF_WEEK)-1)*60*24 + c.get(Calendar.HOUR_OF_DAY)*60 + c.get(Calendar.MINUTE);

      // add the average delivery time to the current time for this customer
      if(ObjectExceptionCustomers.is_Nl259_SmulFood() && !SummaryController._deliveryMethodIsTakeAway)
      {
         // For this customer and for delivery only, the average delivery time is added to 'now',
         // so every slot starts later.
         String query = "SELECT value_1\n" +
               "FROM Settings_CMS\n" +
               "     WHERE type_1 = 'zipCodes'\n" +
               "     AND type_2 = 'averageDeliveryTime'";
         DBResult resultNl259 = DatabaseManager.SELECTSQLiteQuery(query);
         if (resultNl259.getCount() > 0)
         {
            // If several rows match, the last one is used.
            result += resultNl259.getResultInt(resultNl259.getCount() - 1, 0);
         }
      }
      
      return result;
   }  // _currentDayAndTimeInMinutesOfWeek()


   private int _dayAndTimeInMinutesOfWeek(int day, String time)
   {
      // Expects "H:MM" or "HH:MM". A value without ':' throws ArrayIndexOutOfBoundsException, and
      // non-digit text throws NumberFormatException.
      String[] split = time.split(":");
      return day*60*24 + Integer.valueOf(split[0])*60 + Integer.valueOf(split[1]);
   }  // _dayAndTimeInMinutesOfWeek()


   private String _minutesInHHMM(int minutes)
   {
      // Wraps to the clock of the day, so times past midnight show as the next day's clock. For
      // example, 3000 becomes 120, which gives "02:00", and 1020 gives "17:00".
      int today = minutes % _MINUTES_IN_DAY;
      String m2 = ""+(today%10);
      today /= 10;
      String m1 = ""+(today%6);
      today /= 6;
      String h2 = ""+(today%10);
      today /= 10;
      String h1 = ""+today;
      return h1+h2+":"+m1+m2;
   }  // _minutesInHHMM()
}
