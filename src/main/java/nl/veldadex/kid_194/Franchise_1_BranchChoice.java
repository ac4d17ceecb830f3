/*
 * Shows the branches a customer can pick from and stores the pick. _initBranchListContent queries
 * the local SQLite table vestigingen, filtered by delivery method and by either a zip code range
 * or three area values. When opening times are shown, it puts currently available branches first.
 * It builds one row per branch with name, place, a bundled image and opening-time text. Each row's
 * click handler saves the branch, may empty the shopping cart, writes delivery settings and goes
 * back. The same method fills _remoteBranchImages, which _initRemoteBranchImages then reads on a
 * background thread to replace the bundled images with downloaded ones, so the two must run in
 * that order.
 */
package nl.veldadex.kid_194;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import nl.veldadex.kid_194.Controllers.SummaryController;
import nl.veldadex.kid_194.Objects.ObjectAllLocations;
import nl.veldadex.kid_194.Objects.ObjectExceptionCustomers;
import nl.veldadex.kid_194.Objects.ObjectLocation;
import nl.veldadex.kid_194.Objects.ObjectOpeningTime;
import nl.veldadex.kid_194.Objects.ObjectSettingsCms;
import nl.veldadex.kid_194.Objects.ObjectShoppingCart;
import nl.veldadex.kid_194.Objects.ObjectTimeChoices;
import nl.veldadex.kid_194.Objects.ObjectUserSettings;
import nl.veldadex.kid_194.Text.TextZipCodeCheck;
import nl.veldadex.kid_194.Text.Text_Franchise_1_BranchChoice;
import nl.veldadex.kid_194.UIInterface.ColorControl;
import nl.veldadex.kid_194.UIInterface.FranchiseHeaderAndFooter;

/**
 * The constructor used sets the filtering mode: no arguments for take away, a zip code for
 * delivery by postcode range, or three areas for delivery by area. Only _zipCode decides between
 * the TAKEAWAY and DELIVERY filter values and between the take-away and regular opening-time
 * columns.
 */
public class Franchise_1_BranchChoice extends SherlockFragment
{
    
    // Basis
    private View _fragmentView;
    
    /**
     * Kept from onCreateView so _initBranchListContent can inflate one row layout per branch.
     */
    private LayoutInflater _inflater;
    
    // Postcode (of andere opdeling) voor welke markten er getoond moeten worden
    // (nvt bij take away)
    private String _zipCode = null;
    /**
     * The area filter is applied only when all three areas are non-null; if any one is null, none
     * of them filters the query.
     */
    private String _area1 = null;
    private String _area2 = null;
    private String _area3 = null;
    
    /**
     * Started once at the end of onCreateView; the field only keeps a reference to it.
     */
    private Thread       _threadRemoteBranchImages;
    /**
     * Rebuilt on every _initBranchListContent call. If two rows produced the same URL, put would
     * keep only the later ImageView, so only that row would get the downloaded image.
     */
    private Map<String, ImageView> _remoteBranchImages;                 // Afbeelding
                                                                       // URL
                                                                       // (key)
                                                                       // &
                                                                       // ImageView
                                                                       // (value)
    
    // Database
    ObjectAllLocations _allLocations;
    
    
    /**
     * Leaves _zipCode and the areas null, so the query uses the TAKEAWAY filter and take-away
     * opening times.
     */
    public Franchise_1_BranchChoice()
    {
        // Lege constructor, wordt dan bv gebruikt voor een nieuwe take away
        // lijst te genereren
        
    } // End public Franchise_1_BranchChoice()
    
    /**
     * A non-null zip code switches the query to DELIVERY branches whose postcode range contains
     * it.
     */
    public Franchise_1_BranchChoice( String zipCode )   // Indien delivery
    {
        
        // Postcode
        _zipCode = zipCode;
        
    } // End public Franchise_1_BranchChoice()
    
    /**
     * Adds a DeliveryAreas subquery that needs an exact match on all three values.
     */
    public Franchise_1_BranchChoice( String area1, String area2, String area3 ) // Indien
                                                                               // delivery
    {
        
        // Gebieden
        _area1 = area1;
        _area2 = area2;
        _area3 = area3;
        
    } // End public Franchise_1_BranchChoice()
    
    /**
     * The order of calls matters: _initBranchListContent must fill _remoteBranchImages before
     * _initRemoteBranchImages iterates it on another thread.
     */
    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState )
    {
        
        // Basis
        _inflater = inflater;
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        _fragmentView = inflater.inflate( R.layout.franchise_1_branchchoice,
                container, false );
        
        // Header
        FranchiseHeaderAndFooter.initHeader( getActivity( ), _fragmentView );
        
        // Main
        _initMain( );
        
        // Branch Lijst - Title
        _initBranchListTitle( );
        
        // Branch Lijst - Content
        _initBranchListContent( );
        
        // Afbeeldingen
        _initRemoteBranchImages( );
        
        // Progress bar
        FranchiseHeaderAndFooter.setProgressBar( _fragmentView, 1 );
        
        // The view is returned while image downloads may still be running; they update the
        // ImageViews later through the UI thread.
        return _fragmentView;
        
    } // End onCreateView()
    
    private void _initMain( ) // NOSONAR
    {
        
    } // End _initMain()
    
    private void _initBranchListTitle( )
    {
        
        // The title follows the static SummaryController flag, not the constructor that was used.
        TextView tvTitle = (TextView) _fragmentView
                .findViewById( R.id.BranchChoiceTitle );
        
        // Zet juiste title
        if ( SummaryController._deliveryMethodIsTakeAway )
            tvTitle.setText( TextZipCodeCheck.branchForTakeawayTitle( ) );
        else
            tvTitle.setText( TextZipCodeCheck.branchForDeliveryTitle( ) );
        
        // Kleur
        tvTitle.setTextColor( ColorControl.getColor(
                getClass( ).getSimpleName( ), "TextColor_DeliveryMethodTitle",
                Color.BLACK, "TextColor" ) );
        
    } // End _initBranchListTitle()
    
    /**
     * Rows are inflated with a null parent and only attached by addView at the end of each loop
     * pass, which is what the suppressed lint check warns about.
     */
    @SuppressLint ( "InflateParams" )
    private void _initBranchListContent( )
    {
        
        LinearLayout llBranchList = (LinearLayout) _fragmentView
                .findViewById( R.id.BranchList );
        // Clearing first keeps rows from being duplicated when onCreateView runs again for the
        // same fragment.
        llBranchList.removeAllViews( );
        
        // Attribute Info
        llBranchList
                .setBackgroundColor( ColorControl.getColor(
                        getClass( ).getSimpleName( ),
                        "BackgroundColor_Layout", Color.WHITE,
                        "BackgroundColor" ) );
        
        
        // Haal lijst op
        String strSQL = "SELECT *\n" + "FROM vestigingen\n"
                + "WHERE deliveryMethods IN ( 'BOTH', '"
                + ( ( _zipCode == null ) ? "TAKEAWAY" : "DELIVERY" ) + "' )\n";
        
        // Normale delivery (quotes in invoer worden ge-escaped)
        if ( _zipCode != null )
        {
            // SQLite compares these as text, so a zip code matches when it sorts between
            // postcodeBegin and postcodeEnd. A single quote in the input is doubled, for example
            // 12'3 becomes 12''3, so it stays inside the literal.
            strSQL += "AND vID IN ( SELECT vID FROM vestigingPostcodes WHERE postcodeBegin <= '"
                    + _zipCode.replace( "'", "''" )
                    + "' AND postcodeEind >= '"
                    + _zipCode.replace( "'", "''" )
                    + "' )\n";
        } // End if
        
        // Speciale delivery
        if ( _area1 != null && _area2 != null && _area3 != null )
        {
            // The area values are wrapped in double quotes, and any embedded double quote is
            // doubled for the same reason.
            strSQL += "AND vID IN ( SELECT branchID\n"
                    + "             FROM DeliveryAreas\n"
                    + "             WHERE area1 = \""
                    + _area1.replace( "\"", "\"\"" )
                    + "\"\n"
                    + "                   AND area2 = \""
                    + _area2.replace( "\"", "\"\"" )
                    + "\"\n"
                    + "                   AND area3 = \""
                    + _area3.replace( "\"", "\"\"" )
                    + "\" )\n";
        } // End if
        // Sorting by name keeps the list alphabetical, and the open-first reordering below
        // preserves this order within each group.
        strSQL += "ORDER BY naam ASC";
        
        // Rows are addressed by position from 0 to getCount() - 1, and the lists below store these
        // positions.
        DBResult dbBranch = DatabaseManager.SELECTSQLiteQuery( strSQL );
        
        // Visable Temp
        boolean showTime = ObjectSettingsCms
                .getValue1Booelan( getClass( ).getSimpleName( ),
                        "ShowBranchOpeningTime" );
        // Holds row positions in dbBranch, not vID values, in the order the rows will be
        // displayed.
        ArrayList<Integer> alVesIDs = new ArrayList<Integer>( );
        // Counts available branches. Because available rows are placed first, the time text color
        // later decrements this per row. With countOpen 2, the first two rows get 1 and 0 and use
        // the open color; the third gets -1 and uses the closed color.
        int countOpen = 0;
        
        // Text Colors
        int shopHoursOpenTextColor = ColorControl.getColor(
                getClass( ).getSimpleName( ), "TextColor_BranchIsOpen",
                Color.BLACK, "TextColor" );
        int shopHoursClosedTextColor = ColorControl.getColor(
                getClass( ).getSimpleName( ), "TextColor_BranchIsClosed",
                Color.BLACK, "TextColor" );
        
        // Vestigingen sorteren
        if ( showTime )
        {
            // Unavailable rows are collected here and appended after the available ones. For rows
            // A (closed), B (open), C (open), the display order becomes B, C, A with countOpen 2.
            ArrayList<Integer> alVesIDsTemp = new ArrayList<Integer>( );
            for ( int i = 0; i < dbBranch.getCount( ); i++ )
            {
                if ( new ObjectTimeChoices(
                        dbBranch.getResultInt( i, "vID" ) ).isAvailable( ) || !showTime )
                {
                    alVesIDs.add( i );
                    countOpen++;
                } // End if
                else
                    alVesIDsTemp.add( i );
            } // End for
            // Appending in index order keeps the closed branches alphabetical as well.
            for ( int i = 0; i < alVesIDsTemp.size( ); i++ )
                alVesIDs.add( alVesIDsTemp.get( i ) );
            alVesIDsTemp.clear( );
        } // End if
        else
            for ( int i = 0; i < dbBranch.getCount( ); i++ )
                alVesIDs.add( i );
        
        // Afbeeldingen van de vestigingen
        _remoteBranchImages = new HashMap<String, ImageView>( );
        
        // Lijst vullen
        for ( int i = 0; i < alVesIDs.size( ); i++ )
        {
            // A row position into dbBranch, used for every column read in this pass.
            int rVesID = alVesIDs.get( i );
            
            // Basis
            View vieBranch = _inflater.inflate(
                    R.layout.franchise_1_branchchoice_single, null );
            // The branch vID is stored as the view ID so the click handler can read it back with
            // getId.
            vieBranch.setId( dbBranch.getResultInt( rVesID, "vID" ) );
            
            // Naam
            TextView tvName = (TextView) vieBranch
                    .findViewById( R.id.BranchInfo_Name );
            tvName.setText( dbBranch.getResult( rVesID, "naam" ) );
            tvName.setTextColor( ColorControl.getColor(
                    getClass( ).getSimpleName( ), "TextColor_BranchName",
                    Color.BLACK, "TextColor" ) );
            
            // Adres
            TextView tvAddress = (TextView) vieBranch
                    .findViewById( R.id.BranchInfo_Address );
            tvAddress.setText( dbBranch.getResult( rVesID, "adres" ) );
            tvAddress.setTextColor( ColorControl.getColor(
                    getClass( ).getSimpleName( ), "TextColor_BranchAddress",
                    Color.BLACK, "TextColor" ) );
            
            // Postcode en stad
            TextView tvPlace = (TextView) vieBranch
                    .findViewById( R.id.BranchInfo_Place );
            
            // Speciaal voor Turkije
            if ( ObjectExceptionCustomers.is_Turkey( ) )
            {
                // Builds up to three lines from stad, area2 and area3, adding a newline only
                // between non-empty parts. For "Istanbul", "" and "Kadikoy", no newline is added
                // after Istanbul because area2 is empty. A newline is added before Kadikoy, giving
                // "Istanbul\nKadikoy".
                String area1 = dbBranch.getResult( rVesID, "stad" ).trim( );
                String area2 = dbBranch.getResult( rVesID, "area2" ).trim( );
                String area3 = dbBranch.getResult( rVesID, "area3" ).trim( );
                String displayArea = area1;
                if ( area1.length( ) > 0 && area2.length( ) > 0 )
                    displayArea += "\n";
                displayArea += area2;
                if ( displayArea.length( ) > 0 && area3.length( ) > 0 )
                    displayArea += "\n";
                displayArea += area3;
                tvPlace.setText( displayArea );
            } // End if
            else
                tvPlace.setText( dbBranch.getResult( rVesID, "postcode" ) + " "
                        + dbBranch.getResult( rVesID, "stad" ) );
            
            // Check of deze wel nodig is
            if ( tvPlace.getText( ).length( ) == 0 )
                tvPlace.setVisibility( View.GONE );
            else
                tvPlace.setTextColor( ColorControl.getColor(
                        getClass( ).getSimpleName( ), "TextColor_BranchPlace",
                        Color.BLACK, "TextColor" ) );
            
            // Afbeelding
            ImageView iv = (ImageView) vieBranch
                    .findViewById( R.id.BranchImage );
            // The remote image name uses the same bID_<vID>.jpg pattern as the bundled asset, so a
            // download replaces the matching placeholder.
            String url = Helper.getCmsUrlBase( ) + "/images/upload/branch/bID_"
                    + dbBranch.getResult( rVesID, "vID" ) + ".jpg";
            // Keyed by URL so the download thread can find the ImageView to update.
            _remoteBranchImages.put( url, iv );
            
            // Locale image
            try
            {
                // A bundled asset is shown first if it exists; a missing asset throws IOException,
                // which is ignored, leaving the layout's default image.
                InputStream is = getActivity( ).getAssets( ).open(
                        "bID_" + dbBranch.getResult( rVesID, "vID" ) + ".jpg" );
                Drawable d = Drawable.createFromStream( is, null );
                iv.setImageDrawable( d );
            } // End try
            catch ( IOException e )
            {
            } // End catch
              
            // Open tijden
            TextView tvTimeClose = (TextView) vieBranch
                    .findViewById( R.id.BranchInfo_Time );
            // With the CMS setting off, no opening-time queries are run and the time line is
            // hidden.
            if ( !showTime )
                tvTimeClose.setVisibility( View.GONE );
            else
            {
                String timeText = "";
                
                // Open tijd
                String openTime = "tijdOpen";
                // Take-away branches use their own opening and closing columns in both queries
                // below.
                if ( _zipCode == null )
                    openTime = "tijdOpenTakeAway";
                
                // Sluit tijd
                String closeTime = "tijdSluiten";
                if ( _zipCode == null )
                    closeTime = "tijdSluitenTakeAway";
                
                // Eerste check op nachtdienst van de vorige dag
                DBResult dbTime = DatabaseManager
                        .SELECTSQLiteQuery( "SELECT *\n" + "FROM vestigingOpeningstijden\n"
                                + "WHERE vID = "
                                + dbBranch.getResultInt( rVesID, "vID" ) + "\n"
                                + "      AND dagNummer = strftime( '%w', 'now', 'localtime', '-1 day' ) + 1\n" + "      AND "
                                + openTime + " > " + closeTime
                                + "\n" + "      AND " + closeTime
                                + " > strftime( '%H:%M:%S', 'now', 'localtime' )\n" + "ORDER BY "
                                + openTime + " ASC" );
                
                // Only the first matching row is used, and the selected close column is passed in
                // both close positions; only getTimeClose is read from the result.
                if ( dbTime.getCount( ) > 0 )
                    timeText = Text_Franchise_1_BranchChoice
                            .branchOpenTillGivenTime(
                                    new ObjectOpeningTime(
                                            dbTime.getResult( 0, "dagNaam" ),
                                            dbTime.getResultInt( 0, "dagNummer" ),
                                            dbTime.getResult( 0, "tijdOpen" ),
                                            dbTime.getResult( 0, closeTime ),
                                            dbTime.getResult( 0, "tijdOpenTakeAway" ),
                                            dbTime.getResult( 0, closeTime ),
                                            "",
                                            dbBranch.getResultInt( rVesID, "vID" ) )
                                            .getTimeClose( ) );
                
                // Tweede check, zelfde dag per branch vaste tijd
                else
                {
                    // Without a night shift from yesterday, all of today's rows are listed,
                    // ordered by opening time, so several shifts appear in sequence.
                    dbTime = DatabaseManager.SELECTSQLiteQuery( "SELECT *\n"
                            + "FROM vestigingOpeningstijden\n"
                            + "WHERE vID = "
                            + dbBranch.getResultInt( rVesID, "vID" ) + "\n" + "      AND dagNummer = strftime( '%w', 'now', 'localtime' ) + 1\n"
                            + "ORDER BY " + openTime + " ASC" );
                    // No row for today means the closed text is shown.
                    if ( dbTime.getCount( ) == 0 )
                        timeText = Text_Franchise_1_BranchChoice.branchClosed( );
                    else
                        for ( int j = 0; j < dbTime.getCount( ); j++ )
                        {
                            // Each row is wrapped so the regular or take-away pair can be read
                            // through getters.
                            ObjectOpeningTime time = new ObjectOpeningTime(
                                    dbTime.getResult( j, "dagNaam" ),
                                    dbTime.getResultInt( j, "dagNummer" ),
                                    dbTime.getResult( j, "tijdOpen" ),
                                    dbTime.getResult( j, "tijdSluiten" ),
                                    dbTime.getResult( j, "tijdOpenTakeAway" ),
                                    dbTime.getResult( j, "tijdSluitenTakeAway" ),
                                    "",
                                    dbBranch.getResultInt( rVesID, "vID" ) );
                            // The separator goes before every range except the first, so two
                            // shifts produce range, separator, range.
                            timeText += ( j > 0 ) ? Text_Franchise_1_BranchChoice
                                    .branchOpenMultipleTimesSeparator( ) : "";
                            // As with the queries, a null _zipCode selects the take-away times.
                            if ( _zipCode == null )
                                timeText += Text_Franchise_1_BranchChoice
                                        .branchOpenInGivenTime(
                                                time.getTimeOpenTakeAway( ),
                                                time.getTimeCloseTakeAway( ) );
                            else
                                timeText += Text_Franchise_1_BranchChoice
                                        .branchOpenInGivenTime(
                                                time.getTimeOpen( ),
                                                time.getTimeClose( ) );
                        } // End else for
                } // End else
                  
                // Zet tijd tekst
                tvTimeClose.setText( Text_Franchise_1_BranchChoice
                        .branchTimeTextView( timeText ) );
                
                // Zet kleur
                tvTimeClose
                        .setTextColor( ( --countOpen >= 0 ) ? shopHoursOpenTextColor
                                : shopHoursClosedTextColor );
                
            } // End else
              
            // Click event
            vieBranch.setOnClickListener( new View.OnClickListener( )
                    {
                        
                        // The cart is emptied when another branch is picked, or when the delivery
                        // method changed for the Nl220 customer; && binds tighter than ||, so the
                        // method check applies only to that customer. The branch is then saved,
                        // delivery settings are written, and onBackPressed closes this screen.
                        @Override
                        public void onClick( View v )
                        {
                            
                            // The vID that was assigned as the row's view ID.
                            int selectedBranchID = v.getId( );
                            
                            // Als ander vestiging gekozen is, of bij nl category
                            // 220 de bezorgmethode gewijzigd is, dan shopping
                            // cart leegmaken
                            if ( selectedBranchID != ObjectLocation
                                    .getSelectedLocationId( )
                                    || Franchise_1_Home_Branch_Choice._currentDeliveryMethodIsTakeaway != SummaryController._deliveryMethodIsTakeAway
                                    && ObjectExceptionCustomers
                                            .is_Nl220_Chicken_Spot( ) )
                            {
                                // A new cart object is created only to call emptyShoppingCart on
                                // it.
                                ObjectShoppingCart emptyShoppingCart = new ObjectShoppingCart( );
                                emptyShoppingCart.emptyShoppingCart( );
                            } // End if
                            
                            // Gekozen vestiging opslaan
                            ObjectLocation
                                    .writeSelectedLocationIdToDb( selectedBranchID );
                            
                            // User settings naar DB schrijven
                            if ( !SummaryController._deliveryMethodIsTakeAway )
                            {
                                // Settings are written only for delivery. Turkey stores the three
                                // areas; all other customers store the zip code.
                                ObjectUserSettings objUserSettings = new ObjectUserSettings( );
                                if ( ObjectExceptionCustomers.is_Turkey( ) )
                                {
                                    objUserSettings
                                            .setArea1( _area1 );
                                    objUserSettings
                                            .setArea2( _area2 );
                                    objUserSettings
                                            .setArea3( _area3 );
                                } // End if
                                else
                                    objUserSettings
                                            .setZipCode( _zipCode );
                                objUserSettings
                                        .writeToDB( true );
                                // This static flag is set only on the delivery path; a take-away
                                // pick leaves it unchanged.
                                Franchise_1_Home_Branch_Choice.isBranchChosen = true;
                            } // End if
                            
                            // Back Button Event
                            getActivity( ).onBackPressed( );
                        } // End onClick()
                    } );
            
            // Voeg toe
            llBranchList.addView( vieBranch );
            
        } // End for i
        
    } // End _initBranchListContent()
    
    /**
     * Downloads each remote branch image on a background thread, because network access is not
     * done on the main thread. The ImageView is then updated inside runOnUiThread, because views
     * may only be changed from the UI thread.
     */
    private void _initRemoteBranchImages( )
    {
        
        _threadRemoteBranchImages = new Thread( )
        {
            
            @Override
            public void run( )
            {
                
                // Iterates the URLs that _initBranchListContent put in the map, one download at a
                // time.
                for ( String url : _remoteBranchImages.keySet( ) )
                {
                    // Final so the Runnable below can capture it.
                    final ImageView iv = _remoteBranchImages.get( url );
                    // Any Throwable for a URL, such as a failed connection or decode, is
                    // swallowed; that image keeps its bundled placeholder and the loop moves on to
                    // the next URL.
                    try
                    {
                        // A new connection is opened per image; the cast follows the http scheme
                        // of the CMS base URL.
                        final HttpURLConnection connection = (HttpURLConnection) new URL(
                                url ).openConnection( );
                        connection.connect( );
                        final Drawable remoteDrawable = Drawable
                                .createFromStream( connection.getInputStream( ),
                                        null );
                        // Disconnecting after createFromStream is safe because the drawable has
                        // already been fully decoded from the stream.
                        connection.disconnect( );
                        // The decoded drawable is handed to the UI thread, which sets it on the
                        // row's ImageView.
                        getSherlockActivity( ).runOnUiThread(
                                new Runnable( )
                                {
                                    
                                    @Override
                                    public void run( )
                                    {
                                        iv.setImageDrawable( remoteDrawable );
                                    } // End run()
                                } );
                    } // End try
                    catch ( Throwable t )
                    {
                    } // End catch
                } // End for
                
            } // End run()
        };
        // Started right after the rows are built, so downloads may finish after onCreateView has
        // returned.
        _threadRemoteBranchImages.start( );
        
    } // End _initRemoteBranchImages()
    
} // End Class Franchise_1_BranchChoice
