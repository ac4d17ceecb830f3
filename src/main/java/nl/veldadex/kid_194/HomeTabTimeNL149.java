/*
 * Lets the user pick a day (one of three, offset 0 to 2 from today) and a quarter-hour time slot
 * for an order at the selected location, or go straight to the menu "as soon as possible". Slots
 * come from _allTimes, which reads the location's opening hours for the chosen weekday from
 * SQLite, moves today's start to now plus the preparation time, and rounds up to quarter hours.
 * The choice lives in three static fields that outlive any one fragment instance. onCreateView
 * refreshes the labels through _changeDate, _syncTime and _changeTime in that order, and both menu
 * buttons refuse with a "closed" toast when the relevant day has no slots.
 */
package nl.veldadex.kid_194;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

import java.util.ArrayList;
import java.util.Calendar;

import nl.veldadex.kid_194.Controllers.SummaryController;
import nl.veldadex.kid_194.Objects.ObjectLocation;
import nl.veldadex.kid_194.Text.TextGeneral;
import nl.veldadex.kid_194.Text.TextSummary;
import nl.veldadex.kid_194.UIInterface.BackgroundDrawable;
import nl.veldadex.kid_194.UIInterface.CustomGradientDrawable;
import nl.veldadex.kid_194.UIInterface.ListAdapterPickerView;

public class HomeTabTimeNL149 extends SherlockFragment {
    /**
     * Offset in days from today of the chosen day, 0 to 2; it equals the picked index in _allDays
     * and is added to today's weekday in _allTimes.
     */
    public static int daysWait = 0;
    /**
     * Label of the chosen day; empty means not chosen yet, and _changeDate then fills in the first
     * entry of _allDays.
     */
    public static String dayChoice = "";
    /**
     * Chosen slot text such as "11:15 - 11:30"; empty means not chosen, and _changeTime then fills
     * it with the first slot or the closed label.
     */
    public static String timeChoice = "";

    private View _fragmentView;

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        _fragmentView = inflater.inflate( R.layout.nl149_1_2_time_choice, container, false );

        /* Bottom Buttons */
        Button buttonASAP = (Button)_fragmentView.findViewById( R.id.NL149_1_2_Button_ASAP );
        buttonASAP.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                // The ASAP path always checks today (offset 0), whatever day is currently chosen.
                if ( HomeTabTimeNL149.this._allTimes( true ).size() == 0 )
                    Helper.toastMessageLong( HomeTabTimeNL149.this._messageClosed( true ) );
                else {
                    // Resets the shared choice to its defaults, so the next time this screen is
                    // built it shows today and its first slot again.
                    HomeTabTimeNL149.daysWait = 0;
                    HomeTabTimeNL149.dayChoice = "";
                    HomeTabTimeNL149.timeChoice = "";
                    VeldaDex.tranistionToNewView( new MenuTabNL149(), 0, HomeTabTimeNL149.this.getActivity(), android.R.anim.fade_in, android.R.anim.fade_out );
                }
            }
        });

        /* Date and Time Buttons */
        _changeDate();
        // Must run before _changeTime: a kept time that is no longer offered (for example, because
        // the clock moved past it) is cleared here, so that _changeTime replaces it with the first
        // slot still available.
        _syncTime();
        _changeTime();

        Button toMenuButton = (Button)_fragmentView.findViewById( R.id.ToMenu );
        toMenuButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                // Checks the chosen day rather than today; an empty list means the location has no
                // opening-hours row for that weekday, or, for today, is already past closing time.
                final ArrayList<String> contentList = HomeTabTimeNL149.this._allTimes( false );
                if ( contentList.size() == 0 )
                    Helper.toastMessageLong( HomeTabTimeNL149.this._messageClosed( false ) );
                else
                    VeldaDex.tranistionToNewView( new MenuTabNL149(), 0, HomeTabTimeNL149.this.getActivity(), android.R.anim.fade_in, android.R.anim.fade_out );
            }
        });

        Button dayChoiceButton = (Button)_fragmentView.findViewById( R.id.DayChoice );
        dayChoiceButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                final Dialog dialog = new Dialog( HomeTabTimeNL149.this.getActivity() );
                dialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
                dialog.setContentView( R.layout.custom_alert_dialog_listview );
                TextView title = (TextView)dialog.findViewById( R.id.custom_alert_dialog_title );
                title.setText( "Datum" );
                ListView listView = (ListView)dialog.findViewById( R.id.custom_alert_dialog_content );
                // Index positions in this list match daysWait values, so the picked position can
                // be stored directly as the day offset.
                final ArrayList<String> contentList = HomeTabTimeNL149.this._allDays();
                final ListAdapterPickerView arrayAdapter = new ListAdapterPickerView ( HomeTabTimeNL149.this.getActivity(), contentList, 1, 1 );

                listView.setAdapter( arrayAdapter );

                Button dialogButtonCancel = (Button)dialog.findViewById( R.id.custom_alert_dialog_button_left );
                dialogButtonCancel.setText( TextGeneral.buttonNameCancel() );
                dialogButtonCancel.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick( View v ) {
                        dialog.dismiss();
                    }
                });
                Button dialogButtonYes = (Button)dialog.findViewById( R.id.custom_alert_dialog_button_right );
                dialogButtonYes.setText( TextGeneral.buttonNameOk() );
                dialogButtonYes.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick( View v ) {
                        // With nothing selected, the old day is kept, but the time is still reset
                        // below.
                        if ( arrayAdapter.getSelectedPositions().size() > 0 ) {
                            int selected = arrayAdapter.getSelectedPositions().get( 0 );
                            HomeTabTimeNL149.dayChoice = contentList.get( selected );
                            HomeTabTimeNL149.daysWait = selected;
                        }
                        // The time is cleared after a day change because slots differ per day;
                        // _changeTime then picks the first slot of the new day, or the closed
                        // label.
                        HomeTabTimeNL149.this._changeDate();
                        HomeTabTimeNL149.timeChoice = "";
                        HomeTabTimeNL149.this._changeTime();
                        dialog.dismiss();
                    }
                });

                LinearLayout mainLayout = (LinearLayout)dialog.findViewById( R.id.CustomAlertDialog_Main );
                mainLayout.setBackgroundResource( R.color.CustomAlertDialog_MainBackgroundBlack );
                title.setTextColor( Helper.getFromColorsXml( R.color.NL149_GREY_LIGHT ) );
                CustomGradientDrawable customRectangle = new CustomGradientDrawable();
                BackgroundDrawable.assign( dialogButtonCancel, customRectangle.getShape() );
                // ARGB value for opaque black text on the gradient buttons.
                dialogButtonCancel.setTextColor( 0xff000000 );
                BackgroundDrawable.assign( dialogButtonYes, customRectangle.getShape() );
                dialogButtonYes.setTextColor( 0xff000000 );

                dialog.show();
            }
        });
        Button timeChoiceButton = (Button)_fragmentView.findViewById( R.id.TimeChoice );
        timeChoiceButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                // The dialog is only built when the chosen day has at least one slot; otherwise a
                // toast says the location is closed.
                final ArrayList<String> contentList = HomeTabTimeNL149.this._allTimes( false );
                if ( contentList.size() == 0 )
                    Helper.toastMessageLong( HomeTabTimeNL149.this._messageClosed( false ) );
                else {
                    final Dialog dialog = new Dialog( HomeTabTimeNL149.this.getActivity() );
                    dialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
                    dialog.setContentView( R.layout.custom_alert_dialog_listview );
                    TextView title = (TextView)dialog.findViewById( R.id.custom_alert_dialog_title );
                    title.setText( "Tijdstip" );
                    ListView listView = (ListView)dialog.findViewById( R.id.custom_alert_dialog_content );
                    final ListAdapterPickerView arrayAdapter = new ListAdapterPickerView ( HomeTabTimeNL149.this.getActivity(), contentList, 1, 1 );

                    listView.setAdapter( arrayAdapter );
                    Button dialogButtonCancel = (Button)dialog.findViewById( R.id.custom_alert_dialog_button_left );
                    dialogButtonCancel.setText( TextGeneral.buttonNameCancel() );
                    dialogButtonCancel.setOnClickListener( new View.OnClickListener() {
                        @Override
                        public void onClick( View v ) {
                            dialog.dismiss();
                        }
                    });
                    Button dialogButtonYes = (Button)dialog.findViewById( R.id.custom_alert_dialog_button_right );
                    dialogButtonYes.setText( TextGeneral.buttonNameOk() );
                    dialogButtonYes.setOnClickListener( new View.OnClickListener() {
                        @Override
                        public void onClick( View v ) {
                            // Without a selection the previous time stays and is only redisplayed.
                            if ( arrayAdapter.getSelectedPositions().size() > 0 ) {
                                int selected = arrayAdapter.getSelectedPositions().get( 0 );
                                HomeTabTimeNL149.timeChoice = contentList.get( selected );
                            }
                            HomeTabTimeNL149.this._changeTime();
                            dialog.dismiss();
                        }
                    });

                    LinearLayout mainLayout = (LinearLayout)dialog.findViewById( R.id.CustomAlertDialog_Main );
                    mainLayout.setBackgroundResource( R.color.CustomAlertDialog_MainBackgroundBlack );
                    title.setTextColor( Helper.getFromColorsXml( R.color.NL149_GREY_LIGHT ) );
                    CustomGradientDrawable customRectangle = new CustomGradientDrawable();
                    BackgroundDrawable.assign( dialogButtonCancel, customRectangle.getShape() );
                    dialogButtonCancel.setTextColor( 0xff000000 );
                    BackgroundDrawable.assign( dialogButtonYes, customRectangle.getShape() );
                    dialogButtonYes.setTextColor( 0xff000000 );

                    dialog.show();
                }
            }
        });

        /* Header Bar */
        Button backButton = (Button)_fragmentView.findViewById( R.id.HeaderBar_Back );
        backButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                VeldaDex.tranistionToPreviousView( 1, HomeTabTimeNL149.this.getActivity(), android.R.anim.slide_in_left, android.R.anim.slide_out_right );
            }
        });

        return _fragmentView;
    }

    /**
     * Builds the closed message for the day being checked: today for ASAP, otherwise the chosen
     * day, looked up by index in _allDays.
     */
    private String _messageClosed( boolean isASAP ) {
        ArrayList<String> allDays = this._allDays();
        return "Wij zijn " + allDays.get( isASAP ? 0 : daysWait ).toLowerCase() + " gesloten";
    }

    /**
     * Shows the chosen day on its button, defaulting the shared field to the first day label when
     * nothing was chosen.
     */
    private void _changeDate() {
        TextView tv = (TextView)_fragmentView.findViewById( R.id.DayChoice );
        if ( dayChoice.length() == 0 )
            dayChoice = "Vandaag";
        tv.setText( dayChoice );
    }

    /**
     * Clears a previously chosen time when it is absent from the current slot list for the chosen
     * day; an empty choice is left alone.
     */
    private void _syncTime() {
        if ( timeChoice.length() != 0 ) {
            ArrayList<String> allTimes = this._allTimes( false );
            boolean present = false;
            for ( int i = 0; i < allTimes.size(); i++ )
                if ( allTimes.get( i ).compareToIgnoreCase( timeChoice ) == 0 ) {
                    present = true;
                    break;
                }
            if ( !present )
                timeChoice = "";
        }
    }

    /**
     * Shows the chosen time, and when none is set takes the first available slot, or the closed
     * label if the day has none. That label is not in any slot list, so the next _syncTime clears
     * it again.
     */
    private void _changeTime() {
        TextView tv = (TextView)_fragmentView.findViewById( R.id.TimeChoice );
        if ( timeChoice.length() == 0 ) {
            ArrayList<String> allTimes = this._allTimes( false );
            if ( allTimes.size() == 0 )
                timeChoice = "Gesloten";
            else
                timeChoice = allTimes.get( 0 );
        }
        tv.setText( timeChoice );
    }

    private ArrayList<String> _allDays() {
        ArrayList<String> days = new ArrayList<String>();

        days.add( "Vandaag" );
        days.add( "Morgen" );
        days.add( "Overmorgen" );

        return days;
    }

    /**
     * Returns the selectable slots for today (isASAP) or for today plus daysWait. An empty list
     * means closed; a single as-soon-as-possible entry means open but without a full quarter left
     * before closing.
     */
    private ArrayList<String> _allTimes( boolean isASAP ) {
        ArrayList<String> times= new ArrayList<String>();

        /* Finds out the given day of the week */
        Calendar c = Calendar.getInstance();
        int dayNumber = 0;
        // Maps Calendar constants to 0 for Sunday through 6 for Saturday, independent of the
        // numeric values Calendar uses.
        switch ( c.get( Calendar.DAY_OF_WEEK ) ) {
            case Calendar.SUNDAY   : dayNumber = 0; break;
            case Calendar.MONDAY   : dayNumber = 1; break;
            case Calendar.TUESDAY  : dayNumber = 2; break;
            case Calendar.WEDNESDAY: dayNumber = 3; break;
            case Calendar.THURSDAY : dayNumber = 4; break;
            case Calendar.FRIDAY   : dayNumber = 5; break;
            case Calendar.SATURDAY : dayNumber = 6; break;
        }

        // Shifts by the day offset, wraps the week and makes it 1-based, so Sunday is 1. Example:
        // Friday (5) with daysWait 2 gives (5+2)%7+1 = 1, Sunday.
        dayNumber = ( dayNumber + ( isASAP ? 0 : daysWait ) ) % 7 + 1;

        String tijdOpen = "tijdOpen";
        String tijdSluiten = "tijdSluiten";
        // Take-away orders read separate opening and closing columns, named with a "TakeAway"
        // suffix.
        if ( SummaryController._deliveryMethodIsTakeAway ) {
            tijdOpen += "TakeAway";
            tijdSluiten += "TakeAway";
        }

        // First query only tests whether the location has a row for that weekday.
        String sqlString = "SELECT dagNummer\n" +
                           "FROM vestigingOpeningstijden\n" +
                           "WHERE vID = " + ObjectLocation.getSelectedLocationId() + "\n" +
                           "      AND dagnummer = " + dayNumber + "\n";
        // For today, the location must also still be open: the closing time is compared as
        // HH:MM:SS text with the current local time, which orders correctly because both are
        // zero-padded.
        if ( daysWait == 0 || isASAP )
            sqlString += "      AND " + tijdSluiten + " >= strftime( '%H:%M:%S', 'now', 'localtime' )\n";
        sqlString += "LIMIT 1";

        DBResult dbResult = DatabaseManager.SELECTSQLiteQuery( sqlString );

        if ( dbResult.getCount() != 0 ) {

            // Preparation time in minutes, which depends on the delivery method as well.
            int prepareTime = DatabaseManager.getOrderPrepareTime( SummaryController._deliveryMethodIsTakeAway );

            // SQLite's TIME with a '+N minutes' modifier yields the earliest ready time as
            // HH:MM:SS, fetched together with the opening and closing times.
            sqlString = "SELECT TIME( 'now', 'localtime', '+" + prepareTime + " minutes' ) AS start, " + tijdOpen + ", " + tijdSluiten + "\n" +
                        "FROM vestigingOpeningstijden\n" +
                        "WHERE vID = " + ObjectLocation.getSelectedLocationId() + "\n" +
                        "      AND dagnummer = " + dayNumber;

            dbResult = DatabaseManager.SELECTSQLiteQuery( sqlString );

            if ( dbResult.getCount() != 0 ) {
                // For today, a start later than opening replaces it; text comparison works because
                // both values are HH:MM:SS.
                String open = dbResult.getResult( 0, tijdOpen );
                /* Today as soon as possible */
                if ( daysWait == 0 && open.compareTo( dbResult.getResult( 0, "start" ) ) < 0 )
                        open = dbResult.getResult( 0, "start" );
                String close = dbResult.getResult( 0, tijdSluiten );

                /* Compute times */
                int rounded = ( this._getMinutesInt( open ) + 14 ) / 15 * 15;
                // The start was rounded up to the next quarter hour. Example: open 11:07 gives 667
                // minutes, (667+14)/15*15 = 675, 11:15. With close 12:00 (720), slots start at
                // 675, 690 and 705, so the last is "11:45 - 12:00". A slot may start at any minute
                // before close.
                for ( int _time = rounded; _time < this._getMinutesInt( close ); _time += 15 )
                    times.add( this._getTimeString( _time ) + " - " + this._getTimeString( _time + 15 ) );

                // Open, but no quarter starts before closing, so only the as-soon-as-possible
                // option is offered.
                if ( times.size() == 0 )
                    times.add( TextSummary.deliveryTimeAsSoonAsPossible() );

                return times;
            }

            // The weekday row was found but the second query returned nothing; as-soon-as-possible
            // is still offered.
            times.add( TextSummary.deliveryTimeAsSoonAsPossible() );
        }

        /* Closed on the chosen day */
        return times;
    }

    /**
     * Converts "HH:MM" or "HH:MM:SS" to minutes since midnight; seconds are ignored. Example:
     * "11:07:00" gives 667.
     */
    private int _getMinutesInt( String time ) {
        String[] values = time.split( ":" );
        return Integer.valueOf( values[ 0 ] ) * 60 + Integer.valueOf( values[ 1 ] );
    }

    /**
     * Formats minutes since midnight as a zero-padded "HH:MM", one digit at a time.
     */
    private String _getTimeString( int minutesInt ) {
        int minutes = minutesInt % 60;
        int hours = ( minutesInt - minutes ) / 60;
        // The minutes' ones digit goes first; the tens digit is prepended below, giving two digits
        // even for values under 10.
        String result = String.valueOf( minutes % 10 );
        minutes -= minutes % 10;
        minutes /= 10;
        // Example: 540 minutes gives hours 9 and minutes 0, so the result here is "9:00".
        result = String.valueOf( hours % 10 ) + ":" + String.valueOf( minutes ) + result;
        hours -= hours % 10;
        hours /= 10;
        // The hours' tens digit is prepended last; for 540 that is 0, giving "09:00", and for 675
        // it gives "11:15".
        result = String.valueOf( hours ) + result;
        return result;
    }
}
