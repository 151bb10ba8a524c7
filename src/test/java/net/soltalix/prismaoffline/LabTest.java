/*
 * Checks Lab's filters on tiny Mats. pixels builds a row of RGB bytes, one filter runs on it, and
 * values reads the result back as unsigned ints. The expected arrays trace each filter's
 * arithmetic, including wrap-around past 0 and 255, and show that a failing filter hands back its
 * input.
 */
package net.soltalix.prismaoffline;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.android.OpenCVLoader;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LabTest {
    private Lab lab;

    @Before
    public void setUp() {
        // The native OpenCV library must load before any Mat is created, so each test stops here
        // if it cannot.
        assertTrue(OpenCVLoader.initDebug());
        lab = new Lab(RuntimeEnvironment.getApplication(), null);
    }

    /** One row of RGB pixels, three values each. */
    private static Mat pixels(int... rgb) {
        // Each pixel takes three values, so six values give a 1 x 2 image.
        Mat mat = new Mat(1, rgb.length / 3, CvType.CV_8UC3);
        byte[] data = new byte[rgb.length];
        for (int i = 0; i < rgb.length; i++) {
            // The cast stores 250 as the signed byte -6, and values masks it back to 250.
            data[i] = (byte) rgb[i];
        }
        mat.put(0, 0, data);
        return mat;
    }

    private static int[] values(Mat mat) {
        byte[] data = new byte[(int) (mat.total() * mat.channels())];
        mat.get(0, 0, data);
        int[] values = new int[data.length];
        for (int i = 0; i < data.length; i++) {
            values[i] = data[i] & 0xff;
        }
        return values;
    }

    @Test
    public void channelShiftsChangeEachPixelByTheirStepAndWrapPastTheEnds() {
        Mat source = pixels(30, 120, 200, 5, 250, 0);
        // hair moves red down 10 and green and blue up 10, modulo 256, so 5 becomes 251 and 250
        // becomes 4.
        assertArrayEquals(new int[]{20, 130, 210, 251, 4, 10}, values(lab.hair(source)));
        assertArrayEquals(new int[]{30, 120, 200, 5, 250, 0}, values(source));
        // hairRed reverses the steps, so 0 wraps to 246. hairGreenMax adds 10 to red and 20 to
        // green and leaves blue, so 250 wraps to 14.
        assertArrayEquals(new int[]{40, 110, 190, 15, 240, 246}, values(lab.hairRed(source)));
        assertArrayEquals(new int[]{40, 140, 200, 15, 14, 0}, values(lab.hairGreenMax(source)));
    }

    @Test
    public void refineFiltersShiftOnlyValuesInTheirRange() {
        Mat source = pixels(100, 100, 110, 200, 200, 200);
        // Each filter moves only the values in its own range by 5, so the all-200 pixel never
        // changes. black alone lowers all three of the first pixel's values.
        assertArrayEquals(new int[]{105, 100, 110, 200, 200, 200}, values(lab.red(source)));
        assertArrayEquals(new int[]{100, 100, 115, 200, 200, 200}, values(lab.blue(source)));
        assertArrayEquals(new int[]{100, 100, 115, 200, 200, 200}, values(lab.white(source)));
        assertArrayEquals(new int[]{95, 95, 105, 200, 200, 200}, values(lab.black(source)));
    }

    @Test
    public void grayGivesThreeEqualChannelsOfTheIntensity() {
        // 0.299·30 + 0.587·120 + 0.114·200 is about 102.2, giving 102.
        assertArrayEquals(new int[]{102, 102, 102}, values(lab.gray(pixels(30, 120, 200))));
    }

    @Test
    public void invertTurnsValuesAboveSeventyToZeroAndTheRestToFull() {
        // 70 itself stays 255, so only values strictly above 70 turn to 0.
        assertArrayEquals(new int[]{255, 0, 255}, values(lab.invert(pixels(50, 200, 70))));
    }

    @Test
    public void pencilReturnsOneChannelOfTheSameSize() {
        Mat result = lab.pencil(new Mat(30, 40, CvType.CV_8UC3));
        assertEquals(1, result.channels());
        assertEquals(40, result.cols());
        assertEquals(30, result.rows());
    }

    @Test
    public void smoothRoundsAnOddSizeUpToEven() {
        // 101 x 51 becomes 102 x 52, so each odd side gains one pixel.
        Mat result = lab.smooth(new Mat(51, 101, CvType.CV_8UC3));
        assertEquals(102, result.cols());
        assertEquals(52, result.rows());
    }

    @Test
    public void skinDividesEachChannelByThePixelSumAndKeepsBlackPixels() {
        // 50/50 gives 1 in red, and the black pixel, whose sum is zero, stays 0 instead of
        // failing.
        assertArrayEquals(new int[]{0, 0, 0, 1, 0, 0}, values(lab.skin(pixels(0, 0, 0, 50, 0, 0))));
    }

    @Test
    public void enhanceEqualizesAOneChannelImage() {
        Mat gray = new Mat(1, 2, CvType.CV_8UC1);
        gray.put(0, 0, new byte[]{10, 20});
        // Equalizing two levels stretches them to the ends, 10 to 0 and 20 to 255.
        assertArrayEquals(new int[]{0, 255}, values(lab.enhance(gray)));
    }

    @Test
    public void aFilterThatThrowsReturnsItsInputUnchanged() {
        Mat gray = new Mat(1, 1, CvType.CV_8UC1);
        // A one-channel Mat makes gray throw, and assertSame demands the very same object back,
        // not a copy.
        assertSame(gray, lab.gray(gray));
    }
}
