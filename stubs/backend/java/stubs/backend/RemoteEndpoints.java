/* Stand-in for the app's backend (test sources only, never packaged with the app): remote control
   (module/remotecontrol) — the assigned vehicle, voice commands relayed to the vehicle's device,
   voice learning — and a stand-in device endpoint (a WebSocket server on loopback at the path of the
   setting R.string.device_socket_url, on a free port that JWebSocketClientService is pointed at). */
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.socket.JWebSocketClientService;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * vehicle/distributed answers the vehicle the caller drives (its driverId, set by vehicle/driverSwitch)
 * as a VehicleDetailWithDistributed. Records: "voiceCommand" (the commands per vehicle type:
 * commandId, command, vehicleTypeId, vehicleType), "commandVague" (the learned phrasings:
 * commandId, commandVague).
 */
public final class RemoteEndpoints {

    /** The one device endpoint of the test JVM (its address is fixed by the app's setting). */
    public static Device device;

    static void install(BackendServer s) {
        device = Device.running();
        s.route("vehicle/distributed", call -> {
            JsonObject v = VehicleEndpoints.drivenBy(s.records, 0, call.userId());
            if (v == null) {
                throw new Call.Fail(404, "暂无分配的车辆");
            }
            JsonObject vehicle = new JsonObject();
            vehicle.add("id", v.get("id"));
            vehicle.addProperty("licensePlate", VehicleEndpoints.str(v, "licensePlate"));
            vehicle.addProperty("vehicleTonnage", VehicleEndpoints.tonnageText(v));
            vehicle.addProperty("vehicleTypeId", VehicleEndpoints.num(v, "vehicleTypeId"));
            vehicle.addProperty("equipmentId", VehicleEndpoints.str(v, "deviceID"));
            return vehicle;
        });
        s.route("vehicle/device/voice", call -> {
            if (device == null) {
                throw new Call.Fail(500, "设备未连接");
            }
            return device.execute(call.need("equipment_id"), call.need("command"));
        });
        s.route("voice/learning/list", call -> {
            String status = call.str("learningStatus");
            List<JsonObject> commands = new ArrayList<>();
            for (JsonObject command : s.records.list("voiceCommand", 0)) {
                int learned = learned(s, command.get("commandId").getAsInt()).size();
                command.addProperty("learningNum", learned);
                if (status == null || "1".equals(status) == learned > 0) {
                    commands.add(command);
                }
            }
            return pageOf(call, commands, "vehicleTypeId");
        });
        s.route("voice/learning/count", call -> {
            JsonObject count = new JsonObject();
            int all = 0, learned = 0, type = call.num("vehicleTypeId", 0);
            for (JsonObject command : s.records.list("voiceCommand", 0)) {
                if (type == -1 || String.valueOf(type).equals(command.get("vehicleTypeId").getAsString())) {   // -1: every type
                    all++;
                    learned += learned(s, command.get("commandId").getAsInt()).isEmpty() ? 0 : 1;
                }
            }
            count.addProperty("totalCount", all);
            count.addProperty("learnedCount", learned);
            return count;
        });
        s.route("voice/learning/learnedlist", call -> learned(s, call.num("commandId", 0)));
        s.route("voice/learning/add", call -> {
            for (JsonElement vague : call.array()) {
                s.records.add("commandVague", call.userId(), vague.getAsJsonObject());
            }
            return "";
        });
        s.route("voice/learning/delete", Records.delete("commandVague", "Id"));
    }

    private static List<JsonObject> learned(BackendServer s, int commandId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject vague : s.records.list("commandVague", 0)) {
            if (vague.get("commandId").getAsInt() == commandId) {
                out.add(vague);
            }
        }
        return out;
    }

    private static Object pageOf(Call call, List<JsonObject> records, String filterKey) {
        String want = call.str(filterKey);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : records) {
            if (want == null || want.equals(rec.get(filterKey).getAsString())) {
                out.add(rec);
            }
        }
        int size = Math.max(1, call.num("pageSize", 10));
        int page = Math.max(1, call.num("page", 1));
        JsonObject result = new JsonObject();
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (int i = (page - 1) * size; i < Math.min(out.size(), page * size); i++) {
            list.add(out.get(i));
        }
        result.add("list", list);
        result.addProperty("totalPage", (out.size() + size - 1) / size);
        result.addProperty("totalCount", out.size());
        return result;
    }

    /**
     * The vehicles' devices behind one WebSocket endpoint: each app connection names its device by
     * the last path segment (the equipment id). A device keeps what the app sends it, executes the
     * commands the backend relays and answers them over the socket.
     */
    public static class Device extends WebSocketServer {
        public final Map<String, WebSocket> sockets = new ConcurrentHashMap<>();
        public final List<String> received = Collections.synchronizedList(new ArrayList<>());

        Device(InetSocketAddress address) {
            super(address);
            setReuseAddr(true);
        }

        /**
         * Starts once, on a free loopback port at the path of the setting R.string.device_socket_url
         * (test JVMs run side by side), and points the app's JWebSocketClientService at it.
         */
        static synchronized Device running() {
            if (device == null) {
                URI setting = URI.create(RuntimeEnvironment.getApplication().getString(R.string.device_socket_url));
                int port;
                try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
                    port = free.getLocalPort();
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
                device = new Device(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
                device.start();
                JWebSocketClientService.deviceSocketUrl = "ws://127.0.0.1:" + port + setting.getPath();
            }
            device.received.clear();
            return device;
        }

        /** Runs the command on the device; its reply goes to the app over the socket and back to the caller. */
        String execute(String equipmentId, String command) {
            WebSocket socket = sockets.get(equipmentId);
            if (socket == null || !socket.isOpen()) {
                throw new Call.Fail(500, "设备未连接");
            }
            String reply = "已执行：" + command;
            socket.send(reply);
            return reply;
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            String path = handshake.getResourceDescriptor();
            sockets.put(path.substring(path.lastIndexOf('/') + 1), conn);
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            sockets.values().remove(conn);
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            received.add(message);
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
        }

        @Override
        public void onStart() {
        }
    }

    private RemoteEndpoints() {
    }
}
