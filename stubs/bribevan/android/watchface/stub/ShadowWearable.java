/*
 * Stand-in for Google Play services' Wearable service and the watch behind it (a host and a
 * device that can't run here). A Robolectric shadow of Wearable: its NodeClient / MessageClient
 * talk to StubWatch. Registered by robolectric.properties (shadows=...ShadowWearable).
 */
package bribevan.android.watchface.stub;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.MessageOptions;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeClient;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableStatusCodes;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

@Implements(Wearable.class)
public class ShadowWearable {

    @Implementation
    protected static NodeClient getNodeClient(Context context) {
        return new StubNodeClient(context);
    }

    @Implementation
    protected static NodeClient getNodeClient(Activity activity) {
        return new StubNodeClient(activity);
    }

    @Implementation
    protected static MessageClient getMessageClient(Context context) {
        return new StubMessageClient(context);
    }

    @Implementation
    protected static MessageClient getMessageClient(Activity activity) {
        return new StubMessageClient(activity);
    }

    /*
     * Both clients are built through the Context constructor, also for an Activity: the Activity
     * one would attach Play services' lifecycle fragment to the activity, which serves nothing here.
     */
    private static class StubNodeClient extends NodeClient {

        StubNodeClient(Context context) {
            super(context, GoogleApi.Settings.DEFAULT_SETTINGS);
        }

        @Override
        public Task<List<Node>> getConnectedNodes() {
            // Completes at once with StubWatch's node list, whereas the Play services client
            // resolves asynchronously.
            return Tasks.forResult(StubWatch.getConnectedNodes());
        }

        @Override
        public Task<Node> getLocalNode() {
            // Throws immediately in this stub, unlike Play services, which returns a Task for the
            // local node.
            throw new UnsupportedOperationException();
        }

        @Override
        public Task<String> getCompanionPackageForNode(String nodeId) {
            throw new UnsupportedOperationException();
        }
    }

    private static class StubMessageClient extends MessageClient {

        StubMessageClient(Context context) {
            super(context, GoogleApi.Settings.DEFAULT_SETTINGS);
        }

        @Override
        public Task<Integer> sendMessage(String nodeId, String path, byte[] data) {
            int requestId = StubWatch.receive(path, data);
            if (requestId < 0) {
                return Tasks.forException(new ApiException(new Status(WearableStatusCodes.TARGET_NODE_NOT_CONNECTED)));
            }
            return Tasks.forResult(requestId);
        }

        @Override
        public Task<Integer> sendMessage(String nodeId, String path, byte[] data, MessageOptions options) {
            // The overload that takes MessageOptions throws here, whereas the real client sends
            // the message.
            throw new UnsupportedOperationException();
        }

        @Override
        public Task<Void> addListener(OnMessageReceivedListener listener) {
            StubWatch.addListener(listener);
            return Tasks.forResult(null);
        }

        @Override
        public Task<Void> addListener(OnMessageReceivedListener listener, Uri uri, int filterType) {
            // The filtered listener overload throws here, whereas the real client registers the
            // listener.
            throw new UnsupportedOperationException();
        }

        @Override
        public Task<Boolean> removeListener(OnMessageReceivedListener listener) {
            return Tasks.forResult(StubWatch.removeListener(listener));
        }
    }
}
