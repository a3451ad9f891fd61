/*
 * Stand-in for the watch and for Google Play services' Wearable service (a device and a host
 * that can't run here). One connected watch with its own small state: it answers the phone's
 * requests from that state and keeps what the phone sent, so a run can read it back.
 * ShadowWearable routes Wearable's NodeClient / MessageClient calls here.
 */
package bribevan.android.watchface.stub;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import bribevan.android.watchface.shared.Const;

public final class StubWatch {

    public static final String NODE_ID = "stand-in-watch";
    public static final String DISPLAY_NAME = "Stand-in Watch";

    /** False: no watch is connected (no nodes, every message fails). */
    public static boolean connected;
    /** True: every message to the watch fails and the watch records nothing. */
    public static boolean failRequests;
    /** The watch's installed apps, identifier -> name, in the order it reports them. */
    public static final Map<String, String> apps = new LinkedHashMap<>();
    /** The watch's SDK level. */
    public static int sdk;
    /** The tag the watch puts on its log. */
    public static String logTag;

    private static final StringBuilder sLog = new StringBuilder();
    private static final List<String> sReceivedPaths = new ArrayList<>();
    private static final DataMap sConfig = new DataMap();
    private static final List<MessageClient.OnMessageReceivedListener> sListeners = new ArrayList<>();
    private static int sChimesPlayed;
    private static int sLostConnectionAlertsPlayed;
    private static long sWeatherTime;
    private static int sLastRequestId;

    private static final Node NODE = new Node() {
        @Override
        public String getId() {
            return NODE_ID;
        }

        @Override
        public String getDisplayName() {
            return DISPLAY_NAME;
        }

        @Override
        public boolean isNearby() {
            return true;
        }
    };

    static {
        reset();
    }

    private StubWatch() {
    }

    /** Restores the initial state; forgets listeners too. */
    public static void reset() {
        connected = true;
        failRequests = false;
        apps.clear();
        apps.put("org.example.stopwatch", "Stopwatch");
        apps.put("org.example.compass", "Compass");
        sdk = 28;
        logTag = "StandInWatch";
        sLog.setLength(0);
        sLog.append("watch face started\n");
        sReceivedPaths.clear();
        sConfig.clear();
        sListeners.clear();
        sChimesPlayed = 0;
        sLostConnectionAlertsPlayed = 0;
        sWeatherTime = 0;
        sLastRequestId = 0;
    }

    /** Every path the watch received, in order. */
    public static List<String> getReceivedPaths() {
        return Collections.unmodifiableList(new ArrayList<>(sReceivedPaths));
    }

    /** A copy of the config values the phone sent since the start or the last reset. */
    public static DataMap getConfig() {
        DataMap copy = new DataMap();
        copy.putAll(sConfig);
        return copy;
    }

    public static int getChimesPlayed() {
        return sChimesPlayed;
    }

    public static int getLostConnectionAlertsPlayed() {
        return sLostConnectionAlertsPlayed;
    }

    /** When the watch last refreshed its weather (0: never). */
    public static long getWeatherTime() {
        return sWeatherTime;
    }

    /** The watch's log text. */
    public static String getLog() {
        return sLog.toString();
    }

    /** A setting changed on the watch: sends PATH_CONFIG with that entry (Integer, Long, Boolean or String). */
    public static void reportChangedSetting(String key, Object value) {
        DataMap map = new DataMap();
        if (value instanceof Integer) {
            map.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            map.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            map.putBoolean(key, (Boolean) value);
        } else {
            map.putString(key, (String) value);
        }
        send(Const.PATH_CONFIG, map);
    }

    static List<Node> getConnectedNodes() {
        List<Node> nodes = new ArrayList<>();
        if (connected) {
            nodes.add(NODE);
        }
        return nodes;
    }

    static void addListener(MessageClient.OnMessageReceivedListener listener) {
        sListeners.add(listener);
    }

    static boolean removeListener(MessageClient.OnMessageReceivedListener listener) {
        return sListeners.remove(listener);
    }

    /** The phone sent a message; returns its request id, or -1 when it can't reach the watch. */
    static int receive(String path, byte[] data) {
        if (!connected || failRequests) {
            return -1;
        }
        int requestId = ++sLastRequestId;
        sReceivedPaths.add(path);
        sLog.append("received ").append(path).append('\n');
        DataMap answer = new DataMap();
        if (Const.PATH_CONFIG.equals(path)) {
            sConfig.putAll(DataMap.fromByteArray(data));
        } else if (Const.PATH_CONFIG_RESET.equals(path)) {
            sConfig.clear();
        } else if (Const.PATH_TEST_HOURLY_CHIME.equals(path)) {
            sChimesPlayed++;
        } else if (Const.PATH_TEST_LOST_CONNECTION.equals(path)) {
            sLostConnectionAlertsPlayed++;
        } else if (Const.PATH_REQUEST_PACKAGES.equals(path)) {
            answer.putStringArray("identifiers", apps.keySet().toArray(new String[0]));
            answer.putStringArray("names", apps.values().toArray(new String[0]));
            send(Const.PATH_PACKAGES, answer);
        } else if (Const.PATH_REQUEST_DEVICE_INFO.equals(path)) {
            answer.putInt("sdk", sdk);
            send(Const.PATH_DEVICE_INFO, answer);
        } else if (Const.PATH_REQUEST_WEATHER_UPDATE.equals(path)) {
            sWeatherTime = System.currentTimeMillis();
            answer.putLong("time", sWeatherTime);
            send(Const.PATH_WEATHER_UPDATED, answer);
        } else if (Const.PATH_REQUEST_LOG.equals(path)) {
            answer.putString("tag", logTag);
            answer.putString("log", sLog.toString());
            send(Const.PATH_LOG, answer);
        } else if (Const.PATH_OPEN_WATCH_FACE.equals(path)) {
            answer.putBoolean("success", true);
            send(Const.PATH_OPEN_WATCH_FACE_RESULT, answer);
        }
        return requestId;
    }

    /** Watch -> phone: every listener gets the message later on the main looper, as a real answer comes. */
    private static void send(final String path, DataMap map) {
        final int requestId = ++sLastRequestId;
        final byte[] data = map.toByteArray();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                MessageEvent event = new MessageEvent() {
                    @Override
                    public int getRequestId() {
                        return requestId;
                    }

                    @Override
                    public String getPath() {
                        return path;
                    }

                    @Override
                    public byte[] getData() {
                        return data;
                    }

                    @Override
                    public String getSourceNodeId() {
                        return NODE_ID;
                    }
                };
                for (MessageClient.OnMessageReceivedListener listener : new ArrayList<>(sListeners)) {
                    listener.onMessageReceived(event);
                }
            }
        });
    }
}
