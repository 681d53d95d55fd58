package de.mibetix.reservation;

import android.support.v7.app.AppCompatActivity;

/**
 * Opened by the feedback notification of BeaconMessageReceiver.
 */
public class FeedbackActivity extends AppCompatActivity {
}
