package stubs.server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Records;

/**
 * Stand-in for the map service's route between two points (ActSurveyTrack, .../directions/json):
 * from the query's origin and destination ("lat,lng") one route of one leg whose single step is
 * the straight line between them as an encoded polyline, with the travel time at 30 km/h.
 */
public class directions implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject reply = new JsonObject();
        double[] from = point(call.query.get("origin"));
        double[] to = point(call.query.get("destination"));
        if (from == null || to == null) {
            reply.addProperty("status", "NOT_FOUND");
            reply.add("routes", new JsonArray());
            return reply;
        }
        double km = 6371 * 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(Math.toRadians(to[0] - from[0]) / 2), 2)
                + Math.cos(Math.toRadians(from[0])) * Math.cos(Math.toRadians(to[0])) * Math.pow(Math.sin(Math.toRadians(to[1] - from[1]) / 2), 2)));
        JsonObject duration = new JsonObject();
        duration.addProperty("text", Math.max(1, Math.round(km / 30 * 60)) + " mins");
        JsonObject polyline = new JsonObject();
        polyline.addProperty("points", encode(from, new double[]{0, 0}) + encode(to, from));
        JsonObject step = new JsonObject();
        step.add("polyline", polyline);
        JsonArray steps = new JsonArray();
        steps.add(step);
        JsonObject leg = new JsonObject();
        leg.add("duration", duration);
        leg.add("steps", steps);
        JsonArray legs = new JsonArray();
        legs.add(leg);
        JsonObject route = new JsonObject();
        route.add("legs", legs);
        JsonArray routes = new JsonArray();
        routes.add(route);
        reply.addProperty("status", "OK");
        reply.add("routes", routes);
        return reply;
    }

    private static double[] point(String text) {
        try {
            String[] parts = text.split(",");
            return new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])};
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A point of the polyline format, as the difference from the previous point in 1e-5 degrees. */
    private static String encode(double[] point, double[] previous) {
        return value(Math.round(point[0] * 1e5) - Math.round(previous[0] * 1e5))
                + value(Math.round(point[1] * 1e5) - Math.round(previous[1] * 1e5));
    }

    private static String value(long delta) {
        long v = delta < 0 ? ~(delta << 1) : delta << 1;
        StringBuilder out = new StringBuilder();
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        return out.append((char) (v + 63)).toString();
    }
}
