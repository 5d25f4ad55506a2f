package ca.orchestrated.mlsear;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the outside AR experience library's intro screen (ca.orchestrated.mlsear, served by no
 * registry): a plain screen that says what it stands for.
 */
public class IntroActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("AR experience (stand-in)");
        setContentView(text);
    }
}
