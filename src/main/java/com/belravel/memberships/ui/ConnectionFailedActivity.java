/*
 * Shows the connection-failed screen. Its try-again button only finishes this activity, which
 * returns to the activity beneath it in the back stack. buildIntent gives callers an explicit
 * intent for it.
 */
package com.belravel.memberships.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.belravel.memberships.R;

public class ConnectionFailedActivity extends BaseActivity {

    Button tryAgainButton;

    public static Intent buildIntent(Context ctx) {
        return new Intent(ctx, ConnectionFailedActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.connection_failed);
        tryAgainButton = findViewById(R.id.try_again_button);
    }

    @Override
    protected void onResume(){
        super.onResume();
        // The listener is set again on each resume, replacing the previous one.
        tryAgainButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                finish();
            }
        });

    }

}
