package nl.veldadex.kid_194;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * This class is used to check the phones network capabilities
 */
public class NetworkConnection 
{
	/**
	 * The maximum connection timeout will be set to one minute. 
	 */
	private static final int _connectionMaxTimeoutMs = 60000;
	
	/**
	 * The default connection timeout will be set to 5 seconds.
	 */
	private static int _connectionTimeoutMs = 5000;
	
	/**
	 * The link of the website which will be used for connection checking.
	 */
	private static String _websiteLink = null;
	
	/**
	 * The sleeping time in ms after each connection check.
	 */
	private static final int _connectionCheckSleepMs = 50;
	
	/**
	 * The _ConnectionTestingProgress class provides possible website connection check result.
	 */
	private enum _ConnectionTestingProgress
	{
		/**
		 * IDLE between checks. IN_PROGRESS is set before the worker starts, and the worker
		 * replaces it with SUCCESS or FAILURE.
		 */
		IDLE, IN_PROGRESS, SUCCESS, FAILURE
	};

	/**
	 * The variable of type _ConnectionTestingProgress will be used to determine the status of the website connection check.
	 */
	private static _ConnectionTestingProgress _websiteConnectionTesting;

	/**
	 * This method will set the connection timeout check in ms.
	 * 
	 * @param timeOutMs The connection timeout that will be used for the website connection checking.
	 */
	public void setConnectionTimeout(int timeOutMs)
	{
		// Accepts 1 to 60000 ms. Any other value is logged and the previous timeout is kept. The
		// field is static, so the change applies to every check.
		if(timeOutMs > 0 && timeOutMs <= _connectionMaxTimeoutMs)
			_connectionTimeoutMs = timeOutMs;
		else
			Helper.logError("Not possible to set " + timeOutMs + "ms as the timeout! It must be between 0 and " +
							_connectionMaxTimeoutMs + "ms.");
	}
	
	/**
	 * The networkIsReachable method checks if the phone's network is up and
	 * running and is ready to be used.
	 * 
	 * @return True if the network is reachable.
	 */
	public static boolean networkIsReachable()
	{
		// Check if the phone context is valid
		if (Helper.getContext() == null)
			return false;

		// Get phone connectivity manager
		ConnectivityManager connectivity = (ConnectivityManager) Helper.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

		if (connectivity != null)
		{
			// Get all phone network statuses
			NetworkInfo[] info = connectivity.getAllNetworkInfo();

			if (info != null)
			{
				for (int i = 0; i < info.length; i++)
				{
					// Any interface in the CONNECTED state counts. This does not prove that a
					// given host can be reached.
					if (info[i].getState() == NetworkInfo.State.CONNECTED)
					{
						return true;
					}
				}
			}
		}

		return false;
	}

	/**
	 * This method check the phone's connection towards a specific website link.
	 *
	 * @param websiteLink The link of the website to check the connection for.
	 * 
	 * @return boolean True if the website is reachable. Otherwise, false.
	 */
	private static boolean WebSiteIsReachable(String websiteLink)
	{		
		// Blocks the caller for up to the connection timeout while polling every 50 ms. Without an
		// active network it returns false at once.
		boolean linkIsReachable = false;

		// Start website reachable check if there is an active network connection
		if (networkIsReachable())
		{
			// The link and state are static and shared by all callers, so only one check can be
			// tracked at a time.
			_websiteLink = websiteLink;
			_websiteConnectionTesting = _ConnectionTestingProgress.IN_PROGRESS;
			
			// Open a new background thread to check the website's connection
			Thread networkThread = new Thread(new Runnable()
			{
				public void run()
				{
					try
					{
						// Try to open the provided URI
						final URL url = new URL(_websiteLink);
						final HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
						urlc.setRequestProperty("Connection", "close");
						urlc.setConnectTimeout(_connectionTimeoutMs);
						urlc.connect();

						// Website is reachable if the response code is OK (HTTP 200)
						if (urlc.getResponseCode() == HttpURLConnection.HTTP_OK)
						{
							Helper.logInfo(_websiteLink + " size: " + urlc.getContentLength());
							_websiteConnectionTesting = _ConnectionTestingProgress.SUCCESS;
						}
						else
							_websiteConnectionTesting = _ConnectionTestingProgress.FAILURE;
					}
					// An IOException will occur if we can't open the provided URI
					catch (IOException e)
					{
						Helper.logError("Couldn't check the website '" + _websiteLink + "' reachability!", e);
						_websiteConnectionTesting = _ConnectionTestingProgress.FAILURE;
					}
				}
			});
			
			// Start the new background website connection checking thread
			networkThread.start();
			
			// Initialise the timeout which will be used while waiting for a response from the targeted website
			int websiteConnectionWaitTimeMs = _connectionTimeoutMs;
			
			// With the default 5000 ms timeout the loop polls at most 5000 / 50 = 100 times. Once
			// a result arrives the wait is set to 0, and the subtraction to -50 ends the loop. If
			// time runs out while the check is still IN_PROGRESS, the result is false and the
			// worker thread keeps running.
			try
			{
				// Wait for a response from the targeted website or timeout 
				do
				{
					if(_websiteConnectionTesting == _ConnectionTestingProgress.IN_PROGRESS)
						Thread.sleep(_connectionCheckSleepMs);
					else
						websiteConnectionWaitTimeMs = 0;
					
					websiteConnectionWaitTimeMs -= _connectionCheckSleepMs;
				} while (websiteConnectionWaitTimeMs > 0);
			}
			// Website cannot be reached if the Thread has been interrupted
			catch (InterruptedException e)
			{
				Helper.logError("Checking the website '" + _websiteLink + "' reachability didn't finish!", e);
				return linkIsReachable;
			}
			
			// Check website reachability if the connection testing was successful
			if(_websiteConnectionTesting == _ConnectionTestingProgress.SUCCESS)
				linkIsReachable = true;

			// Resets the state for the next check.
			_websiteConnectionTesting = _ConnectionTestingProgress.IDLE;
		}
		
		return linkIsReachable;
	}

	/**
	 * This method check the phone's connection towards 'www.google.com'.
	 * 
	 * @return boolean True if 'www.google.com' is reachable. Otherwise, false. 
	 */
	public static boolean googleIsReachable()
	{
		// Store the link which must be reached in a local String
		String websiteLink = "http://www.google.com";
		
		return WebSiteIsReachable(websiteLink);
	}

	/**
	 * This method check the phone's connection towards the website's CMS.
	 * 
	 * @return boolean True if the website's CMS is reachable. Otherwise, false.
	 */
	public static boolean cmsIsReachable()
	{
		// Store the link of the website's CMS in a local String
		String websiteLink = Helper.getCmsUrl();
		
		return WebSiteIsReachable(websiteLink);
	}
	
	/**
	 * This method check the phone's connection towards 'https://www.sisow.nl'.
	 * 
	 * @return boolean True if 'https://www.sisow.nl' is reachable. Otherwise, false.
	 */
	public static boolean sisowIsReachable()
	{
		// Store the link which must be reached in a local String
		String websiteLink = "https://www.sisow.nl";
		
		return WebSiteIsReachable(websiteLink);
	}
}
