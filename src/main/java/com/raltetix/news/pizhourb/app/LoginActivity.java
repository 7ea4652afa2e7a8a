/*
 * Sign-in screen: the button starts a LoginTask with the two typed fields. The task posts them off
 * the main thread, and its result, back on the main thread, either stores the user and closes the
 * screen or shows a toast. Nothing is checked before sending, so empty fields go to the server as
 * empty strings.
 */
package com.raltetix.news.pizhourb.app;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.raltetix.news.pizhourb.R;
import com.raltetix.news.pizhourb.common.AppContents;
import com.raltetix.news.pizhourb.common.Settings;
import com.raltetix.news.pizhourb.data.UserInfo;
import com.totyu.lib.communication.http.JSONAccessor;

import java.util.HashMap;
import java.util.Map;

/**
 * Sign-in: posts the name and password to Settings.LOGIN_URL. A reply with a session id becomes
 * the user of AppContents and ends the screen with RESULT_OK; anything else shows a failure and
 * the screen stays. The server judges the fields.
 */
public class LoginActivity extends Activity {

    private EditText mName;

    private EditText mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        mName = (EditText) findViewById(R.id.login_name);
        mPassword = (EditText) findViewById(R.id.login_password);
        findViewById(R.id.login_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new task is made on each tap, since an AsyncTask runs only once. The name must
                // come first and the password second, because doInBackground reads them by index.
                new LoginTask().execute(mName.getText().toString(), mPassword.getText().toString());
            }
        });
    }

    private class LoginTask extends AsyncTask<String, Void, UserInfo> {

        @Override
        protected UserInfo doInBackground(String... _params) {
            Map<String, String> param = new HashMap<String, String>();
            param.put("UserName", _params[0]);
            param.put("Password", _params[1]);
            // Whatever this returns, null included, is judged in onPostExecute on the main thread.
            return new JSONAccessor(LoginActivity.this, 2).execute(Settings.LOGIN_URL, param, UserInfo.class);
        }

        @Override
        protected void onPostExecute(UserInfo _result) {
            if (_result != null && !TextUtils.isEmpty(_result.getSessionId())) {
                AppContents.setUserInfo(_result);
                // RESULT_OK tells a caller that started this screen for a result that AppContents
                // now holds a user with a session id.
                setResult(RESULT_OK);
                finish();
            } else {
                Toast.makeText(LoginActivity.this, R.string.login_failed, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
