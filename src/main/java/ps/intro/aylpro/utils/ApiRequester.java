/*
 * Sends POST requests through one Volley queue, which is built and started in the private
 * constructor and reached only through getInstance. Because the queue uses NoCache, every answer
 * comes from the network. request only enqueues and returns at once. Volley later calls exactly
 * one of its two listeners, and each one just forwards to the matching ApiCallback method.
 */
package ps.intro.aylpro.utils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NoCache;

import net.idik.lib.cipher.so.CipherClient;

import org.json.JSONObject;

/**
 * Talks to the activation service: request posts a JSON body and hands the JSON answer (or the
 * error) to the callback on the main thread. One instance, with its own request queue, serves the
 * process.
 */
public class ApiRequester {

    private static ApiRequester instance;

    private final RequestQueue requestQueue;

    private ApiRequester() {
        requestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
        // A Volley queue dispatches nothing until started; start launches its worker threads, so
        // requests added before this would wait.
        requestQueue.start();
    }

    /**
     * synchronized, so two threads asking at first use cannot each build and start their own
     * queue.
     */
    public static synchronized ApiRequester getInstance() {
        if (instance == null) {
            instance = new ApiRequester();
        }
        return instance;
    }

    /**
     * The service address is a setting ("aylpro.activation.url"), by default activation.php on the
     * panel.
     */
    public void request(JSONObject body, final ApiCallback callback) {
        // A system property set at run time replaces the default address. The default joins the
        // base from CipherClient.absher() with the file name, which needs that base to end in "/".
        String url = System.getProperty("aylpro.activation.url", CipherClient.absher() + "activation.php");
        requestQueue.add(new JsonObjectRequest(Request.Method.POST, url, body,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        callback.onSuccess(response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onError(error);
                    }
                }));
    }

    public interface ApiCallback {
        void onSuccess(JSONObject response);

        void onError(VolleyError error);
    }
}
