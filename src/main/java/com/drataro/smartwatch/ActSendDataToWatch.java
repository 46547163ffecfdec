/*
 * On creation, finds every connected wearable node on a background thread and sends each one a
 * message on path "/start-activity". The payload is the stored "mobile" preference string. The
 * blocking Tasks.await calls run inside SendDataTask, since Tasks.await must not be called on the
 * main thread. Between onResume and onPause the activity is registered for data, message and
 * capability events, and it only logs them.
 */
package com.drataro.smartwatch;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.CapabilityClient;
import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.DataClient;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;

import app.core.activity.BaseActivity;
import app.core.prefs.AppPreferences;
import app.core.util.AppLogger;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;

/**
 * Send data to watch
 */

public class ActSendDataToWatch extends BaseActivity implements DataClient.OnDataChangedListener,
    MessageClient.OnMessageReceivedListener, CapabilityClient.OnCapabilityChangedListener {


    private static final String TAG = "ActSendDataToWatch";

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        logDebug(TAG, "onCreate");
        startSend();

    }


    public void startSend() {
        sendDataToWatch();
    }

    /*
       * Send a message from the handheld to the watch apps.
       */
    public void sendDataToWatch() {

        // execute() runs doInBackground off the main thread, where the node lookup and each send
        // wait in turn.
        new SendDataTask().execute();
    }

    /*
   * Task to send a message to watch
   */
    public class SendDataTask extends AsyncTask<Void, Void, Void> {
        @Override
        public Void doInBackground (Void... args) {

            // If the node lookup fails, the set comes back empty and no message is sent.
            Collection<String> collection = getConnectedNodeIds();
            for (String node : collection) {
                sendMessageToNode(node);
            }

            return null;
        }
    }


    public void sendMessageToNode (String node) {

        // When the key is absent the empty default is sent as a zero-length payload. getBytes()
        // uses the platform default charset.
        String msg = AppPreferences.INSTANCE.getString("mobile", "");

        Task<Integer> sendMessageTask =
            Wearable.getMessageClient(ActSendDataToWatch.this)
                .sendMessage(node, "/start-activity", msg.getBytes());

        try {
            // Blocks until the send finishes. A failure is only logged and not rethrown, so the
            // loop still tries the remaining nodes.
            Integer result = Tasks.await(sendMessageTask);
            logDebug(TAG, "Message sent: " + result);

        } catch (Exception exception) {
            AppLogger.error(TAG, "Task failed: " + exception);
        }

    }

    public Collection<String> getConnectedNodeIds () {
        // A set, so each node id appears at most once.
        HashSet<String> results = new HashSet<>();
        Task<List<Node>> nodeListTask =
            Wearable.getNodeClient(getApplicationContext()).getConnectedNodes();

        try {
            List<Node> nodes = Tasks.await(nodeListTask);
            for (Node node : nodes) {
                results.add(node.getId());
            }

        } catch (Exception exception) {
            AppLogger.error(TAG, "Task failed: " + exception);
        }

        return results;
    }


    @Override
    public void onDataChanged (DataEventBuffer dataEventBuffer) {
        logDebug(TAG, "onDataChanged: " + dataEventBuffer);
    }

    @Override
    public void onMessageReceived (MessageEvent messageEvent) {
        logDebug(TAG, "onMessageReceived() A message from watch was received:"
            + messageEvent.getRequestId() + " " + messageEvent.getPath());
    }

    @Override
    public void onCapabilityChanged (CapabilityInfo capabilityInfo) {
        logDebug(TAG, "onCapabilityChanged: " + capabilityInfo);
    }


    @Override
    public void onPause () {
        super.onPause();
        // Removes the same three listeners that onResume adds, so events are received only while
        // the activity is in the foreground.
        Wearable.getDataClient(this).removeListener(this);
        Wearable.getMessageClient(this).removeListener(this);
        Wearable.getCapabilityClient(this).removeListener(this);
    }


    @Override
    public void onResume () {
        super.onResume();
        Wearable.getDataClient(this).addListener(this);
        Wearable.getMessageClient(this).addListener(this);
        Wearable.getCapabilityClient(this)
            .addListener(this, Uri.parse("wear://"), CapabilityClient.FILTER_REACHABLE);
    }

    /**
     * Logs only when debug logging is enabled for the tag
     */
    public static void logDebug (String tag, String msg) {
        // DEBUG is off for a tag by default unless its log level has been raised on the device.
        // When it is on, the message is written through AppLogger.error.
        if (Log.isLoggable(tag, Log.DEBUG)) {
            AppLogger.error(tag, msg);
        }
    }

}
