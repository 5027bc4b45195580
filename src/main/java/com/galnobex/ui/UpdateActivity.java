/*
 * Screen with a single update button that opens this app's store listing through a market URI, and
 * shows a short toast instead when no installed app can handle that intent.
 */
package com.galnobex.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import app.core.base.InjectableActivity;

import com.galnobex.R;

public class UpdateActivity extends InjectableActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);

        final Button updateButton = findViewById(R.id.update_button);
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = "market://details?id=com.galnobex";
                Intent playStoreIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // NEW_TASK starts the store page in its own task rather than on top of this
                // activity's back stack.
                playStoreIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // startActivity throws ActivityNotFoundException when nothing resolves the market
                // scheme, so the catch keeps the screen from crashing.
                try {
                    startActivity(playStoreIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(UpdateActivity.this,
                            "No app available to open the store page.",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
