package de.mibetix.reservation;

import android.app.Application;
import android.content.Context;

/**
 * The application; it creates the one component that injects the screens and the receiver.
 */
public class ReservationApp extends Application {

    private ReservationComponent component;

    public static ReservationApp get(Context context) {
        return (ReservationApp) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        component = new ReservationComponent(this);
    }

    public ReservationComponent getComponent() {
        return component;
    }
}
