// Stand-in for the backend's live-price server: the MQTT broker that the user config names (mqtt_server_uri), run on
// this machine by Moquette's broker (served). A stock's topic the app subscribes to gets that stock's quote as the
// stand-in's trading state holds it.
package stubs.backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptSubscribeMessage;
import io.moquette.interception.messages.InterceptUnsubscribeMessage;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

/** The live prices: the broker's address and the market's state go in the user config, the home connects while it is open. */
final class QuoteBroker extends AbstractInterceptHandler {
    private static final String TOPIC = "ric/";
    private final Server server = new Server();
    private final TradingEndpoints trading;
    /** Each client's topics ("client topic"): a client that subscribes again to a topic it holds is no new subscriber. */
    private final Set<String> subscriptions = ConcurrentHashMap.newKeySet();

    QuoteBroker(StubBackend backend, TradingEndpoints trading) {
        this.trading = trading;
        int port;
        // a free port of this machine (the broker tells its own only once it has bound)
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = free.getLocalPort();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Properties settings = new Properties();
        settings.setProperty("host", "127.0.0.1");
        settings.setProperty("port", String.valueOf(port));
        settings.setProperty("websocket_port", "disabled");
        settings.setProperty("allow_anonymous", "true");
        settings.setProperty("persistence_enabled", "false");
        try {
            server.startServer(new MemoryConfig(settings), List.of(this));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        String uri = "tcp://127.0.0.1:" + port;
        backend.userConfigPart((user, data) -> {
            data.addProperty("mqtt_server_uri", uri);
            data.addProperty("market_status", TradingEndpoints.marketStatus());
        });
    }

    void stop() {
        server.stopServer();
    }

    @Override
    public String getID() {
        return "quotes";
    }

    @Override
    public void onSessionLoopError(Throwable error) {
    }

    @Override
    public void onUnsubscribe(InterceptUnsubscribeMessage message) {
        subscriptions.remove(message.getClientID() + " " + message.getTopicFilter());
    }

    /** A new subscriber to a stock's topic gets its quote at once. */
    @Override
    public void onSubscribe(InterceptSubscribeMessage message) {
        String topic = message.getTopicFilter();
        if (!subscriptions.add(message.getClientID() + " " + topic)) {
            return;
        }
        // the screens subscribe to "ric/<RIC>", or to the streaming RIC the stock's answers name
        TradingEndpoints.Instrument instrument = trading.instrumentByAnyId(topic.startsWith(TOPIC) ? topic.substring(TOPIC.length()) : topic);
        if (instrument == null) {
            return;
        }
        double change = instrument.price - instrument.previousClose;
        JsonObject quote = new JsonObject();
        quote.addProperty("CF_LAST", instrument.price);
        quote.addProperty("NETCHNG_1", TradingEndpoints.round(change, 2));
        quote.addProperty("PCTCHNG", TradingEndpoints.round(change / instrument.previousClose * 100, 2));
        quote.addProperty("BID", instrument.bid());
        quote.addProperty("ASK", instrument.ask());
        quote.addProperty("PREV_CLOSE_1", instrument.previousClose);
        quote.addProperty("CURRENCY", "USD");
        server.internalPublish(MqttMessageBuilders.publish().topicName(topic).qos(MqttQoS.AT_MOST_ONCE).retained(false)
                .payload(Unpooled.copiedBuffer(quote.toString(), StandardCharsets.UTF_8)).build(), "backend");
    }
}
