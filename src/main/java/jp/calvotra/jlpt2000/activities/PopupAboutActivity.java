/*
 * Shows the about text in the shared popup layout, whose only view set here is the txt_popup text
 * view.
 */
package jp.calvotra.jlpt2000.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import jp.calvotra.jlpt2000.R;

public class PopupAboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popup);
        ((TextView) findViewById(R.id.txt_popup)).setText(R.string.about_text);
    }
}
