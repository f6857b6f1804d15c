/*
 * Base activity that keeps the location, connectivity and polling work shared by the screens built
 * on it. On create it opens the database and registers a connectivity receiver with itself as
 * listener, and on destroy it undoes both, ends the polling loop and stops the location provider.
 * The location settings check runs on resume. Continuous medium-accuracy SmartLocation updates
 * start on pause, or as soon as fine location is granted. A handler loop started by startPolling
 * syncs pending records every locationInterval, and startDatabaseRefresh uploads stored play
 * statuses on a background executor.
 */
package app.syrelin;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.solvivik.mybustvapplication.AppDatabase;
import com.solvivik.mybustvapplication.BusTvServices;
import com.solvivik.mybustvapplication.LoginActivity;
import com.solvivik.mybustvapplication.SplashActivity;

import io.nlopez.smartlocation.OnActivityUpdatedListener;
import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.SmartLocation;
import io.nlopez.smartlocation.location.LocationProvider;
import io.nlopez.smartlocation.location.config.LocationAccuracy;
import io.nlopez.smartlocation.location.config.LocationParams;

public class LocationAwareActivity extends FragmentActivity implements OnLocationUpdatedListener, OnActivityUpdatedListener, ConnectivityReceiver.Listener
{
	public String tag= LocationAwareActivity.class.getSimpleName();
	/**
	 * The poll period is in milliseconds: 3000 * 10 = 30000, so pending records sync every 30
	 * seconds. It is static, so a change applies at each instance's next rescheduling.
	 */
	public static long locationInterval = 3000 * 10;
	public AppDatabase database;
	/**
	 * With no looper argument the handler binds to the thread that builds the activity, normally
	 * the main thread, so the poller runs there.
	 */
	public Handler handler=new Handler();
	public Runnable locationPoller=new Runnable()
	{
		@Override
		public void run()
		{
			DownloadUtils.syncPendingRecords(LocationAwareActivity.this);
			// Removing its own queued copies before posting again leaves exactly one pending run,
			// even if startPolling was called twice.
			handler.removeCallbacks(this);
			handler.postDelayed(this,locationInterval);
		}
	};
	/**
	 * Registered in onCreate and unregistered in onDestroy.
	 */
	public ConnectivityReceiver connectivityReceiver;
	
	/**
	 * These listener callbacks are empty here, and a subclass can override them to react to
	 * updates.
	 */
	@Override
	public void onLocationUpdated(Location location)
	{
	
	}
	
	@Override
	public void onActivityUpdated(DetectedActivity locationAvailability)
	{

	}
	
	@Override
	public void onLocationTimeout()
	{
	
	}
	
	/**
	 * Listener callback from ConnectivityReceiver. The refresh runs on the shared executor rather
	 * than the caller's thread, because RefreshTask reads the database.
	 */
	@Override
	public void startDatabaseRefresh()
	{
		AppExecutors.getInstance().executor.execute(new RefreshTask(this));
	}
	
	/**
	 * Only asks Play services whether the device settings allow high-accuracy location; it
	 * registers no updates itself. When the user can change the settings, the system dialog opens
	 * with request code 100, and its result reaches onActivityResult, which only passes it to the
	 * superclass.
	 */
	public final void requestLocationUpdates()
	{
		LocationRequest mLocationRequest=new LocationRequest();
		mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
		LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
		builder.addLocationRequest(mLocationRequest);
		SettingsClient client = LocationServices.getSettingsClient(this);
		LocationSettingsRequest settingsRequest = builder.build();
		Task<LocationSettingsResponse> task=client.checkLocationSettings(settingsRequest);
		task.addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>()
		{
			@Override
			public void onComplete(Task<LocationSettingsResponse> task)
			{
				try
				{
					LocationSettingsResponse response = task.getResult(ApiException.class);
					// All location settings are satisfied. The client can
					// initialize
					// location requests here.
				}
				catch(ApiException exception)
				{
					// Any other status code, such as settings that cannot be changed, is ignored.
					int statusCode = exception.getStatusCode();
					// Settings the user can change are offered in the system's dialog.
					if(statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED)
					{
						try
						{
							((ResolvableApiException) exception).startResolutionForResult(LocationAwareActivity.this, 100);
						}
						catch(IntentSender.SendIntentException e)
						{
							// A dialog that fails to launch is only logged.
							Log.w(tag, e);
						}
					}
				}
			}
		});
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		
		// The settings check runs only when fine location is already granted. Otherwise the grant
		// branch in onRequestPermissionsResult runs it after checkLocationPermission has asked.
		if(ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
		{
			requestLocationUpdates();
		}
		
	}
	
	public void startPolling()
	{
		// The first sync runs right away on the handler, and each run posts the next one until
		// stopPolling or onDestroy removes it.
		handler.post(locationPoller);
	}
	
	public void openLoginScreen()
	{
		Intent loginIntent=new Intent(this, LoginActivity.class);
		loginIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		loginIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Login and splash both use request code 401, so a result cannot show which screen
		// returned.
		startActivityForResult(loginIntent, 401);
		
	}
	
	public void openSplashScreen()
	{
		Intent loginIntent=new Intent(this, SplashActivity.class);
		loginIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		loginIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivityForResult(loginIntent, 401);
		
	}
	
	public void stopPolling()
	{
		handler.removeCallbacks(locationPoller);
	}
	
	/**
	 * With stopRequest true the service is stopped. With false it is started only if no running
	 * instance of its class is found. On Android O and later it starts as a foreground service,
	 * which obliges the service to call startForeground soon after.
	 */
	public void toggleBusTvService(boolean stopRequest)
	{
		Intent busTvServiceIntent=new Intent(this, BusTvServices.class);
		if(stopRequest)
		{
			stopService(busTvServiceIntent);
		}
		else
		{
			// Make sure that the duplicate service won't start, by validating the same from the running services.
			ActivityManager manager = (ActivityManager) getSystemService(
					Context.ACTIVITY_SERVICE);
			boolean serviceAlreadyRunning = false;
			// Services are matched by class name, and Integer.MAX_VALUE asks for every entry the
			// system will return.
			for(ActivityManager.RunningServiceInfo service : manager.getRunningServices(
					Integer.MAX_VALUE))
			{
				if(BusTvServices.class.getName().equals(
						service.service.getClassName()))
				{
					serviceAlreadyRunning = true;
				}
			}
			if(!serviceAlreadyRunning)
			{
				if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
				{
					startForegroundService(busTvServiceIntent);
				}
				else
				{
					startService(busTvServiceIntent);
				}
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Subclasses reach the database through this field, so they must call super.onCreate
		// before using it.
		database=DownloadUtils.getDatabase(this);
		
		
		connectivityReceiver = new ConnectivityReceiver();
		// The activity is added as listener before initialize and registration, so the first
		// broadcast can already reach it.
		connectivityReceiver.listeners.add(this);
		connectivityReceiver.initialize(this);
		IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(connectivityReceiver, intentFilter);
	}
	
	
	@Override
	public void onDestroy()
	{
		// Without this removal the handler would keep reposting the poller, which holds a
		// reference to this activity.
		handler.removeCallbacks(locationPoller);
		super.onDestroy();
		
		// Stops the SmartLocation provider that was started in onPause or after the permission
		// grant.
		LocationProvider provider = SmartLocation.with(this).location().provider;
		provider.stop();
		
		// Mirrors onCreate: the listener is detached and the receiver unregistered, so the
		// destroyed activity is neither called nor leaked.
		connectivityReceiver.listeners.remove(this); //remove listener
		unregisterReceiver(connectivityReceiver);
	}
	
	/**
	 * Returns true at once when storage write is granted, or before Android M, where permissions
	 * are granted at install time. Otherwise it requests the permission with code 10 and returns
	 * false, and a later grant arrives in onRequestPermissionsResult, which calls
	 * onStoragePermissionGranted.
	 */
	public boolean checkStoragePermission()
	{
		
		
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			if(checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
					== PackageManager.PERMISSION_GRANTED)
			{
				Log.v(tag, "Permission is granted");
				return true;
			}
			else
			{
				
				Log.v(tag, "Permission is revoked");
				ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10);
				return false;
			}
		}
		else
		{
			Log.v(tag, "Permission is granted");
			return true;
		}
	}
	
	/**
	 * Same pattern as the storage check, with request code 99. A grant starts location updates and
	 * the settings check from onRequestPermissionsResult.
	 */
	public boolean checkLocationPermission()
	{
		if(ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
				!= PackageManager.PERMISSION_GRANTED)
		{
			
			ActivityCompat.requestPermissions(this,
					new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
					99);
			
			return false;
			
		}
		else
		{
			return true;
		}
	}
	
	/**
	 * Empty hook for subclasses, called only when request code 10 is granted.
	 */
	public void onStoragePermissionGranted()
	{
		
	}
	
	
	@Override
	public void onPause()
	{
		super.onPause();
		
		if(ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
		{
			// Medium accuracy, a 6000 ms interval and a 100 m minimum distance, with oneFix false
			// so updates keep coming. They are delivered to this activity's onLocationUpdated.
			LocationAccuracy precision = LocationAccuracy.MEDIUM;
			LocationParams request = new LocationParams(precision, 6000L, 100.0F);
			SmartLocation.LocationControl builder = SmartLocation.with(this).location();
			builder.params = request;
			builder.oneFix = false;
			LocationProvider provider = builder.provider;
			// With no provider on SmartLocation's location control, a RuntimeException ends the
			// call.
			if(provider == null)
			{
				throw new RuntimeException("A provider must be initialized");
			}
			provider.start(this, builder.params, builder.oneFix);
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissionArgs, int[] grantResults)
	{
		switch(requestCode)
		{
			case 10:
				// Only the first result is checked, since each request asks for a single
				// permission. An empty array, as when the request is interrupted, counts as
				// denied.
				if(grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED)
				{
					onStoragePermissionGranted();
				}
				break;
			case 99:
				
				if(grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED)
				{
					// Same provider start as onPause, followed by the settings check, so updates
					// begin right after the grant without waiting for a pause.
					LocationAccuracy precision = LocationAccuracy.MEDIUM;
					LocationParams request = new LocationParams(precision, 6000L, 100.0F);
					SmartLocation.LocationControl builder = SmartLocation.with(this).location();
					builder.params = request;
					builder.oneFix = false;
					LocationProvider provider = builder.provider;
					if(provider == null)
					{
						throw new RuntimeException("A provider must be initialized");
					}
					provider.start(this, builder.params, builder.oneFix);
					
					requestLocationUpdates();
				}
				break;
			default:
				break;
		}
		
	}
	
}
