/*
 * Shows a list of parks fetched from a server. onCreate binds the views, takes the request address
 * from preferences and starts a ParkListLoadTask. That task reaches this activity's views, list
 * and adapter through the static accessors below, and gets its data by calling loadParks.
 * fetchParks downloads the page, takes the "list" entry out of the JSON "data" object and turns it
 * into ParkDetailBO objects with the shared Gson instance. onDestroy cancels the task when the
 * screen goes away.
 */
package cn.com.pelrara.publicinspect_jinzhong.service;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.pelrara.publicinspect.ParkDetailListTypeToken;
import cn.com.pelrara.publicinspect.ParkListLoadTask;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.util.ReadPageByURL;
import cn.com.pelrara.publicinspect_jinzhong.widget.ProgressBarWithText;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;

public class ParkListActivity extends Activity {

    /**
     * Root layout of the screen, handed to the load task through getContainer.
     */
    private ViewGroup container;
    private Button backButton;
    private ProgressBarWithText progressBar;
    private TextView infoText;
    private ListView listView;

    /**
     * Set by the load task through setParks; null until then, and stays null when loading fails.
     */
    private List<ParkDetailBO> parks;
    private ParkListAdapter adapter;
    /**
     * Kept so onDestroy can cancel a load that is still running.
     */
    private AsyncTask<Void, Void, List<ParkDetailBO>> loadTask;

    /**
     * A fixed bounding box (minX..maxX, minY..maxY) and userID are sent as query parameters.
     * The setting "setting"/"park_url", when present, replaces the whole address.
     */
    private String parkListUrl = "http://203.0.113.10/MobileServer/public/getParks?minX=116&minY=39.2&maxX=117&maxY=39.9&userID=1";

    /**
     * Shared by all instances; date strings in the response must match this pattern to be read
     * into Date fields of ParkDetailBO.
     */
    private static final Gson gson = new GsonBuilder().enableComplexMapKeySerialization()
            .setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    // Accessors used by ParkListLoadTask
    public static ParkListAdapter setAdapter(ParkListActivity activity, ParkListAdapter adapter) {
        activity.adapter = adapter;
        return adapter;
    }

    public static ProgressBarWithText getProgressBar(ParkListActivity activity) {
        return activity.progressBar;
    }

    public static List<ParkDetailBO> setParks(ParkListActivity activity, List<ParkDetailBO> parks) {
        activity.parks = parks;
        return parks;
    }

    public static ViewGroup getContainer(ParkListActivity activity) {
        return activity.container;
    }

    public static TextView getInfoText(ParkListActivity activity) {
        return activity.infoText;
    }

    public static ListView getListView(ParkListActivity activity) {
        return activity.listView;
    }

    public static List<ParkDetailBO> getParks(ParkListActivity activity) {
        return activity.parks;
    }

    public static ParkListAdapter getAdapter(ParkListActivity activity) {
        return activity.adapter;
    }

    /**
     * Runs the blocking download and parse on whatever thread calls it, and returns null on any
     * failure.
     */
    public static List<ParkDetailBO> loadParks(ParkListActivity activity) {
        return activity.fetchParks();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.park_list);
        container = (ViewGroup) findViewById(R.id.m_view);
        backButton = (Button) findViewById(R.id.back_button);
        progressBar =
                (ProgressBarWithText) findViewById(R.id.download_progress_bar);
        infoText = (TextView) findViewById(R.id.download_info_text);
        listView = (ListView) findViewById(R.id.park_list);
        // Mode 0 is private mode; the built-in address is only the fallback used when no
        // "park_url" is stored.
        parkListUrl = getSharedPreferences("setting", 0).getString("park_url", parkListUrl);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        // The task is given this activity so it can fill the views; the reference is kept for
        // cancellation.
        loadTask = new ParkListLoadTask(this);
        loadTask.execute();
    }

    private List<ParkDetailBO> fetchParks() {
        List<ParkDetailBO> result = null;
        try {
            String response = ReadPageByURL.getPage(parkListUrl);
            Logger.debug("[ParkListActivity]", "从服务器获取到停车场列表信息:" + response);
            // Expects a top-level JSON object; any other body throws, lands in the catch and
            // yields null.
            JsonElement json = new JsonParser().parse(response).getAsJsonObject().get("data");
            if (json != null && !json.isJsonNull() && json.isJsonObject()) {
                // Walks the entries of "data" and deserializes only the one keyed "list", e.g.
                // {"data":{"list":[...],"total":5}} yields the list and ignores "total"; a missing
                // or null "list" leaves the result null.
                for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                    if (entry.getKey().equals("list")) {
                        if (entry.getValue() != null && !entry.getValue().isJsonNull()) {
                            result
                                    = gson.fromJson(
                                            entry.getValue(),
                                            new ParkDetailListTypeToken(this).getType());
                        }
                    }
                }
            }          
        } catch (Exception e) {
            // Network, parse and conversion failures are logged and swallowed, so callers must
            // treat null as no parks.
            Logger.warn("[ParkListActivity]", e.toString());
        }
        return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadTask != null) {
            // Passing true lets the framework interrupt a running download; clearing the field
            // drops the reference.
            loadTask.cancel(true);
            loadTask = null;
        }
    }

}
