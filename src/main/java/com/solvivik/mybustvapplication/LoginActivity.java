/*
 * Collects a user name and password, checks that both are filled in, and sends a login request
 * whose reply decides whether this screen closes. Location and storage permissions are checked in
 * onCreate and again on each login press. Login starts either from the button, once both checks
 * pass, or from onStoragePermissionGranted. The request combines the typed fields with fixed
 * client and version values, the saved location and the saved FCM key, and is queued
 * asynchronously. A reply with a non-empty auth key is saved through DownloadUtils.saveUser and
 * the activity finishes; an empty key or a failed call shows an alert instead.
 */
package com.solvivik.mybustvapplication;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.syrelin.DownloadUtils;
import app.syrelin.LocationAwareActivity;
import app.media.db.entity.LoginRequest;
import app.media.db.entity.LoginResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends LocationAwareActivity {

    public Button loginButton;
    public Button exitButton;
    public EditText emailInput;
    public EditText passwordInput;


    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    /**
     * Static entry used by the login button; it does the same as calling performLogin directly.
     */
    public static void startLogin(LoginActivity activity) {
        activity.performLogin();
    }

    @Override
    public void onStoragePermissionGranted() {

        performLogin();
    }

    public final void performLogin() {
        String email = emailInput.getText().toString();
        String password = passwordInput.getText().toString();

        // TextUtils.isEmpty is true only for null or zero length, so a name made of spaces passes.
        // The name is checked before the password, so only one alert shows at a time.
        if (TextUtils.isEmpty(email)) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle("Error");
            alertDialog.setMessage("User Name is Missing");
            alertDialog.setNegativeButton("Cancel", null);
            // A dialog is shown only while the activity is not finishing.
            if (!isFinishing()) {
                alertDialog.create().show();
            }

        } else if (TextUtils.isEmpty(password)) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle("Error");
            alertDialog.setMessage("Password is Missing");
            alertDialog.setNegativeButton("Cancel", null);

            try {
                if (!isFinishing()) {
                    alertDialog.create().show();
                }
            } catch (Exception e) {

            }

        } else {
            //prepare the request

            LoginRequest reqData = new LoginRequest();
            reqData.setClientKey("BusTvAdmin");
            reqData.setLoginId(email);
            reqData.setPassword(password);
            reqData.setRequestType("login");
            reqData.setAppVersionCode("12");
            reqData.setAppVersionName("1.3.3");
            // The location comes from the DownloadUtils preferences, while the FCM key below comes
            // from the named preference file. Both default to an empty string.
            reqData.setGpsLocation(DownloadUtils.getPreferences(this).getString("location", ""));

            SharedPreferences sharedPref = getSharedPreferences(
                    getString(R.string.preference_file_key), Context.MODE_PRIVATE);
            String fcmKey = sharedPref.getString("fcm_key", "");
            reqData.setFcmKey(fcmKey);

            Call<LoginResponse> sync = DownloadUtils.getApiService(this).login(reqData);
            // enqueue returns at once. Retrofit on Android delivers these callbacks on the main
            // thread, so dialogs and finish can run directly inside them.
            sync.enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {

                    // Retrofit gives a null body for an unsuccessful HTTP status. In that case no
                    // alert is shown and the screen stays open.
                    LoginResponse loginResponse = response.body();

                    if (loginResponse != null) {
                        if (!TextUtils.isEmpty(loginResponse.getAuthKey())) {
                            // The whole response is saved before finishing, and closing this
                            // screen reveals the one below it.
                            DownloadUtils.saveUser(LoginActivity.this, response.body());
                            LoginActivity.this.finish();
                        } else {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(LoginActivity.this);
                            alertDialog.setTitle("Error");
                            alertDialog.setMessage("invalid email or password");
                            alertDialog.setNegativeButton("Cancel", null);
                            try {
                                if (!isFinishing()) {
                                    alertDialog.create().show();
                                }

                            } catch (Exception e) {

                            }
                        }
                    }

                }

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    // No answer (no network, a timeout): the user is told, as for a refused login.
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(LoginActivity.this);
                    alertDialog.setTitle("Error");
                    alertDialog.setMessage("Connectivity Error");
                    alertDialog.setNegativeButton("Cancel", null);
                    if (!isFinishing()) {
                        alertDialog.create().show();
                    }
                }
            });

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        checkLocationPermission();
        checkStoragePermission();

        emailInput = findViewById(R.id.input_email);
        passwordInput = findViewById(R.id.input_password);
        loginButton = findViewById(R.id.btn_login);
        exitButton = findViewById(R.id.btn_exit);

        // Both fields start empty on every create.
        emailInput.setText("");
        passwordInput.setText("");

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Location permission is checked first, so storage is not checked on a press where
                // location was refused. Either refusal returns without sending a request.
                if (!checkLocationPermission()) {
                    return;
                } else if (!checkStoragePermission()) {
                    return;
                }

                startLogin(LoginActivity.this);
            }
        });

        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                LoginActivity.this.finish();

                LoginActivity.this.finishAndRemoveTask();

                // Exits the same way as the download status screen: it closes the screen and task,
                // then ends the process.
                System.exit(0);
            }
        });


    }
}
