/*
 * Declares three GET calls, each returning an unsent Call that the caller executes or enqueues.
 */
package de.mibetix.reservation.api;

import de.mibetix.reservation.api.model.ListResponse;
import de.mibetix.reservation.api.model.NewsEntry;
import de.mibetix.reservation.api.model.PastAppointment;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The backend's calls, made into a Retrofit service by ReservationComponent.
 */
public interface MibetixServiceController {

    @GET
    Call<String> getPrivacy(@Url String url);

    @GET("news")
    Call<ListResponse<NewsEntry>> loadNews();

    @GET("orders")
    Call<ListResponse<PastAppointment>> getLastOrders(@Query("session_id") String sessionId, @Query("saloonNo") String saloonNo);
}
