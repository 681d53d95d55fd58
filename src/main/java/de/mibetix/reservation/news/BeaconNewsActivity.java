package de.mibetix.reservation.news;

import android.support.v7.app.AppCompatActivity;

/**
 * Opened by the beacon news notification of BeaconMessageReceiver.
 */
public class BeaconNewsActivity extends AppCompatActivity {
}
