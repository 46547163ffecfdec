package stubs.server.endpoints;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Records;

/**
 * The sample picture that ActMyPolicies downloads to time the connection (.../e1wR1gU.jpg): a
 * JPEG of 640 x 480 drawn here.
 */
public class e1wR1gU_jpg implements Endpoint {

    @Override
    public Object answer(Call call, Records records) throws Exception {
        BufferedImage image = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setPaint(new GradientPaint(0, 0, Color.RED, 640, 480, Color.BLUE));
        graphics.fillRect(0, 0, 640, 480);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        call.contentType = "image/jpeg";
        return out.toByteArray();
    }
}
