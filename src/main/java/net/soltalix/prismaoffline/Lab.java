package net.soltalix.prismaoffline;

import android.content.Context;
import android.content.Intent;

import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Scalar;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

/**
 * Filters over OpenCV Mats. Each method copies the input into a scratch Mat first, so the caller's
 * Mat is not written by the filter. On any exception the original reference comes back unchanged.
 * The processedImage field is replaced at the start of every call, including calls one filter
 * makes to another, so one instance must not run two filters at once.
 */
public class Lab {

  //fields
  private Mat processedImage;
  private final byte hc;
  private final byte fc;
  private Context context;
  private Intent intent;


  //Constructor
  public Lab(Context context, Intent intent){
    hc = 10;
    fc = 5;
    this.context = context;
    this.intent = intent;
  }

  // every filter returns the unprocessed image if processing fails

  /**
   * method to convert color to gray
   * */
  public  Mat gray(Mat sourceImageMat){
    try {
      processedImage = new Mat();
      Mat temp = new Mat();
      // Going to gray and back gives three equal channels. The result keeps the same three-channel
      // layout as the other filters, and RGB or BGR order yields the same pixels.
      sourceImageMat.copyTo(temp);
      //getting gray color by intensity
      Imgproc.cvtColor(temp, processedImage, Imgproc.COLOR_RGB2GRAY);
      //converting the gray image back to three channels
      Imgproc.cvtColor(processedImage, processedImage, Imgproc.COLOR_GRAY2BGR);
      sourceImageMat = processedImage;
    }catch (Exception ex){
    }
    return sourceImageMat;
  }

  /**
   * method to enhance a specified image's color
   * */
  public  Mat enhance(Mat sourceImageMat){
    try {
      processedImage = new Mat();
      Mat temp = new Mat();
      // Each mask has the image's own type and holds 1 in a single channel, so a masked copyTo
      // moves only that channel. rgbMask keeps channel 0, rgbMask2 channel 1 and rgbMask3 channel
      // 2. These masks assume an 8-bit three-channel image.
      sourceImageMat.copyTo(temp);
      // separate image if not gray
      if (temp.channels() > 1) {
        //create mask separating rgb channels
        Mat rgbMask = new Mat(temp.rows(), temp.cols(), temp.type(), new Scalar(1, 0, 0));
        Mat rgbMask2 = new Mat(temp.rows(), temp.cols(), temp.type(), new Scalar(0, 1, 0));
        Mat rgbMask3 = new Mat(temp.rows(), temp.cols(), temp.type(), new Scalar(0, 0, 1));
        //creat mat for each rgb channel
        Mat r_temp = new Mat(temp.rows(), temp.cols(), CvType.CV_8UC1);
        Mat g_temp = new Mat(temp.rows(), temp.cols(), CvType.CV_8UC1);
        Mat b_temp = new Mat(temp.rows(), temp.cols(), CvType.CV_8UC1);
        //copy to specific channel mat
        temp.copyTo(r_temp, rgbMask3);
        temp.copyTo(g_temp, rgbMask2);
        temp.copyTo(b_temp, rgbMask);
        // make balck and white
        Imgproc.cvtColor(b_temp, b_temp, Imgproc.COLOR_RGB2GRAY, 1);
        Imgproc.cvtColor(g_temp, g_temp, Imgproc.COLOR_RGB2GRAY, 1);
        Imgproc.cvtColor(r_temp, r_temp, Imgproc.COLOR_RGB2GRAY, 1);
        // enhance black and white
        Imgproc.equalizeHist(b_temp, b_temp);
        Imgproc.equalizeHist(g_temp, g_temp);
        Imgproc.equalizeHist(r_temp, r_temp);
        //convert to rgb
        Imgproc.cvtColor(b_temp, b_temp, Imgproc.COLOR_GRAY2BGR, 3);
        Imgproc.cvtColor(g_temp, g_temp, Imgproc.COLOR_GRAY2BGR, 3);
        Imgproc.cvtColor(r_temp, r_temp, Imgproc.COLOR_GRAY2BGR, 3);
        // put back to the image
        b_temp.copyTo(temp, rgbMask);
        g_temp.copyTo(temp, rgbMask2);
        r_temp.copyTo(temp, rgbMask3);
        temp.copyTo(processedImage);
      } else {
        temp.copyTo(processedImage);
        Imgproc.equalizeHist(processedImage, processedImage);
      }
      sourceImageMat = processedImage;
    }catch (Exception ex){
    }
    return sourceImageMat;
  }

  /**
   * method for highlighting an image
   * */
  public  Mat highlight (Mat sourceImageMat){
    try {
      processedImage = new Mat();
      Mat temp = new Mat();
      sourceImageMat.copyTo(temp);
      // This kernel is the identity scaled by 1.1, so filter2D brightens each pixel by 10% with
      // 8-bit saturation, and the half-and-half blend leaves a 5% lift. Example: 100 becomes 110,
      // then (100 + 110) / 2 = 105; 240 saturates to 255 and blends to 248.
      Mat highlightFilter = new Mat(3, 3, CvType.CV_32FC1) {
        {
          put(0, 0, 0.0);
          put(0, 1, 0.0);
          put(0, 2, 0.0);

          put(1, 0, 0.0);
          put(1, 1, 1.1);
          put(1, 2, 0.0);

          put(2, 0, 0.0);
          put(2, 1, 0.0);
          put(2, 2, 0.0);
        }
      };
      Imgproc.filter2D(temp, processedImage, -1, highlightFilter);
      Core.addWeighted(temp, 0.5, processedImage, 0.5, 0, processedImage);
      sourceImageMat = processedImage;
    }catch (Exception ex){
    }
    return sourceImageMat;
  }

  /**
   * method to lower the red channel and raise green and blue
   * */
  public  Mat hair(Mat sourceImageMat){
    try {
      processedImage = new Mat();
      Mat temp = new Mat();
      sourceImageMat.copyTo(temp);
      // Byte count of the whole pixel buffer, total pixels times bytes per pixel. The bulk get and
      // put need an 8-bit Mat. Offsets i, i+1 and i+2 are one pixel's three channels only when
      // each pixel is 3 bytes.
      int bytes = (int)(sourceImageMat.total()*sourceImageMat.elemSize());//rgb

      byte RGBdata[] = new byte[bytes];
      temp.get(0,0,RGBdata);

      for(int i = 0; i< RGBdata.length;i++){
        // Only every third index starts a pixel; the i+1 and i+2 guards keep a trailing partial
        // pixel in range.
        if(i%3 == 0) {
          if (RGBdata[i] < 255) {
            // Java bytes are signed, so a stored 200 reads as -56 here. The (byte) cast keeps the
            // low eight bits, so a change past either end wraps instead of clamping. Example:
            // stored 5 minus 10 gives -5, written back as 251; stored 250 reads as -6, and plus 10
            // gives 4.
            RGBdata[i] = (byte) (RGBdata[i] - 10);
            if(i + 1 < RGBdata.length)
            RGBdata[i+1] = (byte) (RGBdata[i + 1] + 10);
            if(i + 2 < RGBdata.length)
            RGBdata[i+2] = (byte) (RGBdata[i + 2] + 10);
          }
        }
      }

      //RGBdata is modified now
      temp.put(0, 0, RGBdata);//copies back
      sourceImageMat = temp;
    }catch (Exception ex){
    }
    return sourceImageMat;
  }

  /**
   * method to shift the image towards red
   * */
  public  Mat hairRed(Mat sourceImageMat){
    try {
      processedImage = new Mat();
      Mat temp = new Mat();
      sourceImageMat.copyTo(temp);
      int bytes = (int)(sourceImageMat.total()*sourceImageMat.elemSize());//rgb
      byte RGBdata[] = new byte[bytes];
      temp.get(0,0,RGBdata);

      for(int i = 0; i< RGBdata.length;i++){
        if(i%3 == 0){
          if (i + 2 < RGBdata.length && RGBdata[i + 2] < 255) {
            RGBdata[i] = (byte)(RGBdata[i]+10);
            if(i + 1 < RGBdata.length)
              RGBdata[i+1] = (byte) (RGBdata[i + 1] - 10);
            if(i + 2 < RGBdata.length)
              RGBdata[i+2] = (byte) (RGBdata[i + 2] - 10);
          }
        }
      }

      //RGBdata is modified now
      temp.put(0, 0, RGBdata);//copies back
      sourceImageMat = temp;
    }catch (Exception ex){
    }
    return sourceImageMat;
  }

  /**
   * method to shift the image towards green
   * */
  public  Mat hairGreen(Mat sourceImageMat){
    try {
      processedImage = new Mat();
      Mat temp = new Mat();
      sourceImageMat.copyTo(temp);
      int bytes = (int)(sourceImageMat.total()*sourceImageMat.elemSize());//rgb
      byte RGBdata[] = new byte[bytes];
      temp.get(0,0,RGBdata);

      for(int i = 0; i< RGBdata.length;i++){
        if(i%3 == 0){
          if (RGBdata[i] < 250) {
            RGBdata[i] = (byte)(RGBdata[i]-10);
            if(i + 1 < RGBdata.length)
              RGBdata[i+1] = (byte) (RGBdata[i + 1] + 10);
            if(i + 2 < RGBdata.length)
              RGBdata[i+2] = (byte) (RGBdata[i + 2] - 10);
          }
        }
      }

      //RGBdata is modified now
      temp.put(0, 0, RGBdata);//copies back
      sourceImageMat = temp;
    }catch (Exception ex){
    }
    return sourceImageMat;
  }

  /**
   * method to shift the image towards blue
   * */
  public  Mat hairBlue(Mat sourceImageMat){
    try {
      processedImage = new Mat();
      Mat temp = new Mat();
      sourceImageMat.copyTo(temp);
      int bytes = (int)(sourceImageMat.total()*sourceImageMat.elemSize());//rgb
      byte RGBdata[] = new byte[bytes];
      temp.get(0,0,RGBdata);

      for(int i = 0; i< RGBdata.length;i++){
        if(i%3 == 0){
          if (RGBdata[i] < 250) {
            RGBdata[i] = (byte)(RGBdata[i]-10);
            if(i + 1 < RGBdata.length)
              RGBdata[i+1] = (byte) (RGBdata[i + 1] - 10);
            if(i + 2 < RGBdata.length)
              RGBdata[i+2] = (byte)  (RGBdata[i + 2] + 10);
          }
        }
      }

      //RGBdata is modified now
      temp.put(0, 0, RGBdata);//copies back
      sourceImageMat = temp;
    }catch (Exception ex){
    }
    return sourceImageMat;
  }

  /**
   * method to raise the red and blue channels and lower green
   * */
  public  Mat hairWhite(Mat sourceImageMat){
    try {
      processedImage = new Mat();
      Mat temp = new Mat();
      sourceImageMat.copyTo(temp);
      int bytes = (int)(sourceImageMat.total()*sourceImageMat.elemSize());//rgb
      byte RGBdata[] = new byte[bytes];
      temp.get(0,0,RGBdata);

      for(int i = 0; i< RGBdata.length;i++){
        if(i%3 == 0){
          if (i + 2 < RGBdata.length && ((byte)((RGBdata[i]+ RGBdata[i+1] + RGBdata[i +2])/3)) < 256) {
            RGBdata[i] = (byte)(RGBdata[i]+5);
            RGBdata[i+1] = (byte) (RGBdata[i + 1] - 15);
            RGBdata[i+2] = (byte)  (RGBdata[i + 2] + 5);

          }
        }
      }
      //RGBdata is modified now
      temp.put(0, 0, RGBdata);//copies back
      sourceImageMat = temp;
    }catch (Exception ex){
    }
    return sourceImageMat;
  }

  /**
   * method to darken all channels of the image
   * */
  public  Mat hairBlack(Mat sourceImageMat){
    try {
      processedImage = new Mat();
      Mat temp = new Mat();
      sourceImageMat.copyTo(temp);
      int bytes = (int)(sourceImageMat.total()*sourceImageMat.elemSize());//rgb
      byte RGBdata[] = new byte[bytes];
      temp.get(0,0,RGBdata);

      for(int i = 0; i< RGBdata.length;i++){
        if(i%3 == 0) {
          if (i + 2 < RGBdata.length && ((byte)((RGBdata[i]+ RGBdata[i+1] + RGBdata[i +2])/3)) < 256) {

            RGBdata[i] = (byte) (RGBdata[i] - 5);
            RGBdata[i+1] = (byte) (RGBdata[i + 1] - 10);
            RGBdata[i+2] = (byte) (RGBdata[i + 2] - 10);
          }
        }
      }
      //RGBdata is modified now
      temp.put(0, 0, RGBdata);//copies back
      sourceImageMat = temp;
    }catch (Exception ex){
    }
    return sourceImageMat;
  }

  /**
   * method to raise the red and blue channels of the image
   * */
  public  Mat hairRedMax(Mat sourceImageMat){
    try {
      processedImage = new Mat();
      Mat temp = new Mat();
      sourceImageMat.copyTo(temp);
      int bytes = (int)(sourceImageMat.total()*sourceImageMat.elemSize());//rgb
      byte RGBdata[] = new byte[bytes];
      temp.get(0,0,RGBdata);

      for(int i = 0; i< RGBdata.length;i++){
        if(i%3 == 0){
          if (i + 2 < RGBdata.length && ((byte)((RGBdata[i]+ RGBdata[i+2])/2)) < 256) {
            RGBdata[i] = (byte) (RGBdata[i] + 10);
            RGBdata[i+2] = (byte) (RGBdata[i + 2] + 10);
          }
        }
      }
      //RGBdata is modified now
      temp.put(0, 0, RGBdata);//copies back
      sourceImageMat = temp;
    }catch (Exception ex){
    }
    return sourceImageMat;
  }

  /**
   * method to raise the red and green channels of the image
   * */
  public  Mat hairGreenMax(Mat sourceImageMat){
    try {
      processedImage = new Mat();
      Mat temp = new Mat();
      sourceImageMat.copyTo(temp);
      int bytes = (int)(sourceImageMat.total()*sourceImageMat.elemSize());//rgb
      byte RGBdata[] = new byte[bytes];
      temp.get(0,0,RGBdata);

      for(int i = 0; i< RGBdata.length;i++){
        if(i%3 == 0) {
          if (i + 2 < RGBdata.length && ((byte)((RGBdata[i]+ RGBdata[i+1] + RGBdata[i +2])/2)) < 256) {
            RGBdata[i] = (byte) (RGBdata[i] + 10);
            RGBdata[i + 1] = (byte) (RGBdata[i + 1] + 20);
          }
        }
      }
      //RGBdata is modified now
      temp.put(0, 0, RGBdata);//copies back
      sourceImageMat = temp;
    }catch (Exception ex){
    }
    return sourceImageMat;
  }

  /**
   * method to raise the green and blue channels of the image
   * */
  public  Mat hairBlueMax(Mat sourceImageMat){
    try {
      processedImage = new Mat();
      Mat temp = new Mat();
      sourceImageMat.copyTo(temp);
      int bytes = (int)(sourceImageMat.total()*sourceImageMat.elemSize());//rgb
      byte RGBdata[] = new byte[bytes];
      temp.get(0,0,RGBdata);

      for(int i = 0; i< RGBdata.length;i++){
        if(i%3 == 0) {
          if (i + 2 < RGBdata.length && ((byte)((RGBdata[i+1]+RGBdata[i+2])/2)) < 256) {
            RGBdata[i+1] = (byte)(RGBdata[i+1] +10 );
            RGBdata[i+2] = (byte) (RGBdata[i + 2] + 10);
          }
        }
      }
      //RGBdata is modified now
      temp.put(0, 0, RGBdata);//copies back
      sourceImageMat = temp;
    }catch (Exception ex){
    }
    return sourceImageMat;
  }

  /**
   * method to raise all channels of the image
   * */
  public  Mat hairMax(Mat sourceImageMat){
    try {
      processedImage = new Mat();
      Mat temp = new Mat();
      sourceImageMat.copyTo(temp);
      int bytes = (int)(sourceImageMat.total()*sourceImageMat.elemSize());//rgb
      byte RGBdata[] = new byte[bytes];
      temp.get(0,0,RGBdata);

      for(int i = 0; i< RGBdata.length;i++){
        if(i%3==0) {
          // Only offset 0 has a range guard; offsets 1 and 2 are raised by 10 for every pixel.
          if (RGBdata[i] < 250) {
            RGBdata[i] = (byte) (RGBdata[i] + 10);
          }
          if (i + 1 < RGBdata.length)
            RGBdata[i + 1] = (byte) (RGBdata[i + 1] + 10);
          if (i + 2 < RGBdata.length)
            RGBdata[i + 2] = (byte) (RGBdata[i + 2] + 10);
        }

      }
      //RGBdata is modified now
      temp.put(0, 0, RGBdata);//copies back
      sourceImageMat = temp;
    }catch (Exception ex){
    }
    return sourceImageMat;
  }

  /**
   * method to divide each channel of a pixel by the sum of its channels
   * */
  public  Mat skin(Mat sourceImageMat){
    try {
      processedImage = new Mat();
      Mat temp = new Mat();
      sourceImageMat.copyTo(temp);

      int bytes = (int)(sourceImageMat.total()*sourceImageMat.elemSize());//rgb
      byte RGBdata[] = new byte[bytes];
      temp.get(0,0,RGBdata);

      for(int i = 0; i< RGBdata.length;i++){
        if(i%3==0){
          if(i + 2 < RGBdata.length && RGBdata[i] + RGBdata[i + 1] + RGBdata[i + 2] != 0) {
            byte normalizeR = (byte) (RGBdata[i] / (RGBdata[i] + RGBdata[i + 1] + RGBdata[i + 2]));
            byte normalizeG = (byte) (RGBdata[i + 1] / (RGBdata[i] + RGBdata[i + 1] + RGBdata[i + 2]));
            byte normalizeB = (byte) (RGBdata[i + 2] / (RGBdata[i] + RGBdata[i + 1] + RGBdata[i + 2]));

            RGBdata[i] = normalizeR;
            RGBdata[i + 1] = normalizeG;
            RGBdata[i + 2] = normalizeB;
          }
        }

      }

      //RGBdata is modified now
      temp.put(0, 0, RGBdata);//copies back
      sourceImageMat = temp;
    }catch (Exception ex){
    }
    return sourceImageMat;

  }

  /**
   * method to adjust the red channel depending on its value
   * */
  public  Mat skinRed(Mat sourceImageMat){
    try {
      processedImage = new Mat();
      Mat temp = new Mat();
      sourceImageMat.copyTo(temp);

      int bytes = (int)(sourceImageMat.total()*sourceImageMat.elemSize());//rgb
      byte RGBdata[] = new byte[bytes];
      temp.get(0,0,RGBdata);

      for(int i = 0; i< RGBdata.length;i++){
        if(i%3 == 0){
          // Stored values 128 to 255 read as negative here, so they take this branch and gain 5.
          if (RGBdata[i] < 40) {
            //do image [i] += 5
            RGBdata[i] = (byte)(RGBdata[i]+5);
          }
          else if (RGBdata[i] > 200){
            //do image [i] -= 5
            RGBdata[i] = (byte)(RGBdata[i]-5);
          }
          else {
            //do image [i] += 10
            RGBdata[i] = (byte)(RGBdata[i]+10);
          }
        }

      }

      //RGBdata is modified now
      temp.put(0, 0, RGBdata);//copies back
      sourceImageMat = temp;
    }catch (Exception ex){
    }
    return sourceImageMat;
  }

  /**
   * method to adjust the green channel depending on its value
   * */
  public  Mat skinGreen(Mat sourceImageMat){
    try {
      processedImage = new Mat();
      Mat temp = new Mat();
      sourceImageMat.copyTo(temp);

      int bytes = (int)(sourceImageMat.total()*sourceImageMat.elemSize());//rgb
      byte RGBdata[] = new byte[bytes];
      temp.get(0,0,RGBdata);

      for(int i = 0; i< RGBdata.length;i++){
        if(i%3 == 0){
          if (i + 1 < RGBdata.length && RGBdata[i + 1] < 150) {
            //do image [i+1] += 5
            RGBdata[i+1] = (byte)(RGBdata[i+1]+5);
          }
          else if (i + 1 < RGBdata.length && RGBdata[i + 1] > 255){
            //do image [i+1] -= 5
            RGBdata[i+1] = (byte)(RGBdata[i+1]-5);
          }
          else if(i + 1 < RGBdata.length) {
            //do image [i+1] += 10
            RGBdata[i+1] = (byte)(RGBdata[i+1]+10);
          }
        }

      }

      //RGBdata is modified now
      temp.put(0, 0, RGBdata);//copies back
      sourceImageMat = temp;
    }catch (Exception ex){
    }
    return sourceImageMat;
  }

  /**
   * method to adjust the blue channel depending on its value
   * */
  public  Mat skinBlue(Mat sourceImageMat){
    try{
      processedImage = new Mat();
      Mat temp = new Mat();
      sourceImageMat.copyTo(temp);

      int bytes = (int)(sourceImageMat.total()*sourceImageMat.elemSize());//rgb
      byte RGBdata[] = new byte[bytes];
      temp.get(0,0,RGBdata);

      for(int i = 0; i< RGBdata.length;i++){
        if(i%3 == 0){
          if (i + 2 < RGBdata.length && RGBdata[i + 2] < 150) {
            //do image [i+2] += 5
            RGBdata[i+2] = (byte)(RGBdata[i+2]+5);
          }
          else if (i + 2 < RGBdata.length && RGBdata[i + 2] > 256){
            //do image [i+2] -= 5
            RGBdata[i+2] = (byte)(RGBdata[i+2]-5);
          }
          else if (i + 2 < RGBdata.length){
            //do image [i+2] += 10
            RGBdata[i+2] = (byte)(RGBdata[i+2]+10);
          }
        }

      }

      //RGBdata is modified now
      temp.put(0, 0, RGBdata);//copies back
      sourceImageMat = temp;
    }catch (Exception ex){
    }
    return sourceImageMat;
  }

  /**
   * method to adjust all channels depending on their values
   * */
  public  Mat skinMax(Mat sourceImageMat){
    try {
      processedImage = new Mat();
      Mat temp = new Mat();
      sourceImageMat.copyTo(temp);

      int bytes = (int)(sourceImageMat.total()*sourceImageMat.elemSize());//rgb
      byte RGBdata[] = new byte[bytes];
      temp.get(0,0,RGBdata);

      for(int i = 0; i< RGBdata.length;i++){
        if(i%3==0){
          if (RGBdata[i] < 50) {
            //do image [i] += 5
            RGBdata[i] = (byte)(RGBdata[i]+5);
          }
          else if (RGBdata[i] > 200){
            //do image [i] -= 5
            RGBdata[i] = (byte)(RGBdata[i]-5);
          }
          else {
            //do image [i] += 10
            RGBdata[i] = (byte)(RGBdata[i]+10);
          }

          // Offset 1 gains 5 in both the low and the middle range, while offset 2 below gains 10
          // in both.
          if (i+1 < RGBdata.length && RGBdata[i+1] < 50) {
            //do image [i+1] += 5
            RGBdata[i+1] = (byte)(RGBdata[i+1]+5);
          }
          else if (i+1 < RGBdata.length && RGBdata[i+1] > 200){
            //do image [i+1] -= 5
            RGBdata[i+1] = (byte)(RGBdata[i+1]-5);
          }
          else if(i + 1 < RGBdata.length) {
            //do image [i+1] += 5
            RGBdata[i+1] = (byte)(RGBdata[i+1]+5);
          }

          if (i+2 < RGBdata.length && RGBdata[i+2] < 50) {
            //do image [i+2] += 10
            RGBdata[i+2] = (byte)(RGBdata[i+2]+10);
          }
          else if (i+2 < RGBdata.length && RGBdata[i+2] > 200){
            //do image [i+2] -= 5
            RGBdata[i+2] = (byte)(RGBdata[i+2]-5);
          }
          else if(i + 2 < RGBdata.length) {
            //do image [i+2] += 10
            RGBdata[i+2] = (byte)(RGBdata[i+2]+10);
          }
        }

      }

      //RGBdata is modified now
      temp.put(0, 0, RGBdata);//copies back
      sourceImageMat = temp;
    }catch (Exception ex){
    }
    return sourceImageMat;
  }

  /**
   * method to sharpen the image
   * */
  public  Mat sharpen(Mat sourceImageMat){
    try {
      processedImage = new Mat();
      Mat temp = new Mat();
      sourceImageMat.copyTo(temp);
      // The weights sum to 1 (5 - 4), so flat areas keep their value and only edges are amplified.
      // Example: a 100 pixel with neighbours of 100 stays 100; with neighbours of 80 it becomes
      // 500 - 320 = 180. A ddepth of -1 keeps the input depth, so results saturate to 0..255.
      Mat sharpenFilter = new Mat(3, 3, CvType.CV_32FC1) {
        {
          put(0, 0, 0.0);
          put(0, 1, -1.0);
          put(0, 2, 0.0);

          put(1, 0, -1.0);
          put(1, 1, 5.0);
          put(1, 2, -1.0);

          put(2, 0, 0.0);
          put(2, 1, -1.0);
          put(2, 2, 0.0);
        }
      };
      Imgproc.filter2D(temp, processedImage, -1 , sharpenFilter);
      sourceImageMat= processedImage;
    }catch (Exception ex){
    }
    return sourceImageMat;
  }

  /**
   * method to smoothen the image
   * */
  public  Mat smooth(Mat sourceImageMat){
    try {
      // num_downsample drives both the pyrDown and pyrUp loops, so the size comes back to roughly
      // the input's. Each pyrDown halves width and height rounding up, and pyrUp doubles them. For
      // example, 101 columns go to 51 and back to 102, so the result can be one pixel larger per
      // odd dimension.
      int num_downsample = 1;//number of down samplings
      int num_iteration = 1;//number of bilateral filter
      // bilateralFilter cannot write in place, which is why it reads temp and writes a separate
      // processedImage.
      processedImage = new Mat();
      Mat temp = new Mat();
      sourceImageMat.copyTo(temp);

      //down sample
      for(int i =0; i<num_downsample ;i++)
        Imgproc.pyrDown(temp,temp);
      //filter
      for (int i = 0; i<num_iteration; i++)
        Imgproc.bilateralFilter(temp,processedImage,3,3,3);
      //upsamping
      for (int i = 0; i<num_downsample ;i++)
        Imgproc.pyrUp(processedImage,processedImage);
      sourceImageMat= processedImage;
    }catch (Exception ex){
    }
    return sourceImageMat;
  }

  /**
   * method to invert colors of the image
   * */
  public  Mat invert (Mat sourceImageMat){
    try {
      float threshold = 70;
      processedImage = new Mat();
      Mat temp = new Mat();
      sourceImageMat.copyTo(temp);
      // THRESH_BINARY_INV works per channel: a value above 70 becomes 0 and any other becomes 255.
      // Example: 50 gives 255 and 200 gives 0.
      Imgproc.threshold(temp,processedImage,threshold,255,Imgproc.THRESH_BINARY_INV);
      sourceImageMat= processedImage;
    }catch (Exception ex){
    }
    return sourceImageMat;
  }

  /**
   * method to smoothen the image and printing it with a light cartoon effect
   * */
  public  Mat lightCartoon(Mat sourceImageMat){
    try {
      processedImage = new Mat();
      Mat graytemp = new Mat();
      Mat tempimg = new Mat();
      Mat medTempimg = new Mat();
      Mat temp = new Mat();
      sourceImageMat.copyTo(temp);
      // smooth replaces the processedImage field, so after this call the field and temp are the
      // same Mat and the blend below writes into it. smooth can add a pixel per odd dimension.
      // Every later Mat here is derived from temp, so the sizes still match for addWeighted.
      temp = smooth(temp);//smooth the image: optional
    //gray scale image
      Imgproc.cvtColor(temp,graytemp,Imgproc.COLOR_RGB2GRAY);
    //median blur
      Imgproc.medianBlur(graytemp,medTempimg,3);
    //check edges
      Imgproc.adaptiveThreshold(medTempimg, tempimg, 255, Imgproc.ADAPTIVE_THRESH_MEAN_C,Imgproc.THRESH_BINARY, 5, 1);
    //change back to rgb color
      Imgproc.cvtColor(tempimg,tempimg,Imgproc.COLOR_GRAY2BGR);
      // The adaptive threshold sets a pixel to 255 when it lies above the mean of its 5x5
      // neighbourhood minus 1, and to 0 otherwise. The blend therefore halves the colour on edges
      // and pulls it halfway to white elsewhere. Example: 100 becomes 50 on an edge and 178 off
      // it.
      Core.addWeighted(temp,0.5,tempimg,0.5,0,processedImage);

      sourceImageMat= processedImage;
    }catch (Exception ex){
    }
    return sourceImageMat;
  }

  /**
   * method to smoothen the image and printing it with a strong cartoon effect
   * */
  public  Mat sharpCartoon(Mat sourceImageMat){
    try {
      processedImage = new Mat();
      Mat graytemp = new Mat();
      Mat tempimg = new Mat();
      Mat medTempimg = new Mat();
      Mat temp = new Mat();
      Mat temp2 = new Mat();
      sourceImageMat.copyTo(temp);
      sourceImageMat.copyTo(temp2);

      smooth(temp);
      //gray scale image
      Imgproc.cvtColor(temp2,graytemp,Imgproc.COLOR_RGB2GRAY);
      //median blur
      Imgproc.medianBlur(graytemp,medTempimg,3);
      //check edges
      Imgproc.adaptiveThreshold(medTempimg, tempimg, 256, Imgproc.ADAPTIVE_THRESH_MEAN_C,Imgproc.THRESH_BINARY, 3, 2);
      // enhance works on a copy, so temp2 keeps its pixels. The call only replaces the
      // processedImage field, which the blend below then writes into.
      enhance(temp2);

      //change back to rgb color
      Imgproc.cvtColor(tempimg,tempimg,Imgproc.COLOR_GRAY2BGR);
      Core.addWeighted(temp2,0.5,tempimg,0.5,0,processedImage);
      //enhance the blended image
      processedImage = enhance(processedImage);


      sourceImageMat= processedImage;
    }catch (Exception ex){
    }
    return sourceImageMat;
  }

  /**
   * method to print a pencil art of the image
   * */
  public  Mat pencil(Mat sourceImageMat){
    try {
      processedImage = new Mat();
      Mat graytemp = new Mat();
      Mat tempimg  = new Mat();
      Mat medTempimg = new Mat();
      sourceImageMat.copyTo(processedImage);
      //grayscale
      Imgproc.cvtColor(processedImage, graytemp,Imgproc.COLOR_RGB2GRAY);
      //median blur
      Imgproc.medianBlur(graytemp,medTempimg,3);
      //check edges
      Imgproc.adaptiveThreshold(medTempimg, tempimg, 255, Imgproc.ADAPTIVE_THRESH_MEAN_C,Imgproc.THRESH_BINARY, 3, 2);
      // Unlike the other filters, this returns the single-channel threshold image, 0 or 255 per
      // pixel, so callers expecting three channels must convert it.
      sourceImageMat = tempimg;
    }catch (Exception ex){
    }
    return sourceImageMat;
  }

  /**
   * method to erode the image with a 3x3 rectangle
   * */
  public  Mat erode(Mat sourceImageMat){
    try {
      processedImage = new Mat();
      Mat temp = new Mat();
      sourceImageMat.copyTo(temp);
      // Each output pixel takes the minimum of its 3x3 neighbourhood, channel by channel, which
      // grows dark regions by one pixel.
      Mat element = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size(3, 3));
      Imgproc.erode(temp,processedImage,element);
      sourceImageMat = processedImage;
    }catch (Exception ex){
    }
    return sourceImageMat;
  }

  /**
   * method to dilate the image with a 3x3 rectangle
   * */
  public  Mat dilate(Mat sourceImageMat){
    try {
      processedImage = new Mat();
      Mat temp = new Mat();
      sourceImageMat.copyTo(temp);
      // Each output pixel takes the maximum of its 3x3 neighbourhood, channel by channel, which
      // grows bright regions by one pixel.
      Mat element = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size(3, 3));
      Imgproc.dilate(temp,processedImage,element);
      sourceImageMat = processedImage;
    }catch (Exception ex){
    }
    return sourceImageMat;
  }

  /**
   * method to print an image to have a 3D-like lift
   * */

  public Mat emboss(Mat sourceImageMat){
    try {
      processedImage = new Mat();
      Mat temp = new Mat();
      sourceImageMat.copyTo(temp);
      // The weights sum to 1, so flat areas keep their value through both the filter and the
      // blend. Changes along the top-left to bottom-right diagonal are brightened or darkened,
      // saturating at 0 and 255.
      Mat embossFilter = new Mat(3, 3, CvType.CV_32FC1) {
      {
          put(0, 0, -2.0);
          put(0, 1, -1.0);
          put(0, 2, 0.0);

          put(1, 0, -1.0);
          put(1, 1, 1.0);
          put(1, 2, 1.0);

          put(2, 0, 0.0);
          put(2, 1, 1.0);
          put(2, 2, 2.0);
      }
      };
      Imgproc.filter2D(temp, processedImage, -1 , embossFilter);
      Core.addWeighted(temp, 0.5, processedImage, 0.5, 0, processedImage);
      sourceImageMat = processedImage;

    }catch (Exception ex){
    }
    return sourceImageMat;
  }

  /**
   * method to printing an image like a metal engraving, with a 3D-like lift
   * */
  public Mat engrave(Mat sourceImageMat){
    try {
      processedImage = new Mat();
      Mat temp = new Mat();
      sourceImageMat.copyTo(temp);
      // These weights sum to 0 and leave twice the difference between a pixel and its top-left
      // neighbour, clipped at 0. Flat areas filter to 0 and the half-and-half blend halves them,
      // so a flat 100 ends at 50.
      Mat engraveFilter = new Mat(3, 3, CvType.CV_32FC1) {
        {
          put(0, 0, -2.0);
          put(0, 1, 0.0);
          put(0, 2, 0.0);

          put(1, 0, 0.0);
          put(1, 1, 2.0);
          put(1, 2, 0.0);

          put(2, 0, 0.0);
          put(2, 1, 0.0);
          put(2, 2, 0.0);
        }
      };
      Imgproc.filter2D(temp, processedImage, -1 , engraveFilter);
      Core.addWeighted(temp, 0.5, processedImage, 0.5, 0, processedImage);
      sourceImageMat = processedImage;

    }catch (Exception ex){
    }
    return sourceImageMat;
  }

  /**
   * method to fix the image to have a red tilt
   * */
  public  Mat red(Mat sourceImageMat){
    try {
      processedImage = new Mat();
      Mat temp = new Mat();
      sourceImageMat.copyTo(temp);

      int bytes = (int) (sourceImageMat.total() * sourceImageMat.elemSize());//rgb
      byte RGBdata[] = new byte[bytes];
      temp.get(0, 0, RGBdata);

      for (int i = 0; i < RGBdata.length; i++) {
        //change the red channel
        if (i % 3 == 0) {
          // Only stored values 0 to 127 pass, since larger ones read as negative. Adding 5 gives
          // at most 132, so nothing wraps.
          if (RGBdata[i] > -1 && RGBdata[i] < 256 && RGBdata[i]+5 < 256) {
            RGBdata[i] = (byte) (RGBdata[i] + 5);
          }
        }

      }
      //RGBdata is modified now
      temp.put(0, 0, RGBdata);//copies back
      sourceImageMat = temp;
    }catch (Exception ex){
    }
    return sourceImageMat;
  }

  /**
   * method to fix the image to have a green tilt
   * */
  public  Mat green(Mat sourceImageMat){
    try {
      processedImage = new Mat();
      Mat temp = new Mat();
      sourceImageMat.copyTo(temp);

      int bytes = (int) (sourceImageMat.total() * sourceImageMat.elemSize());//rgb
      byte RGBdata[] = new byte[bytes];
      temp.get(0, 0, RGBdata);

      for (int i = 0; i < RGBdata.length; i++) {
        //change the green channel
        if (i % 3 == 0) {
          // Same range rule as in red: offset 1 changes only for stored values 0 to 127, reaching
          // at most 132.
          if (i + 1 < RGBdata.length && RGBdata[i + 1] > -1 && RGBdata[i + 1] < 256 && RGBdata[i + 1]+5 < 256) {
            RGBdata[i+1] = (byte) (RGBdata[i + 1] + 5);
          }
        }
      }
      //RGBdata is modified now
      temp.put(0, 0, RGBdata);//copies back
      sourceImageMat = temp;
    }catch (Exception ex){
    }
    return sourceImageMat;
  }

  /**
   * method to fix the image to have a blue tilt
   * */
  public  Mat blue(Mat sourceImageMat){
    try {
      processedImage = new Mat();
      Mat temp = new Mat();
      sourceImageMat.copyTo(temp);

      int bytes = (int) (sourceImageMat.total() * sourceImageMat.elemSize());//rgb
      byte RGBdata[] = new byte[bytes];
      temp.get(0, 0, RGBdata);

      for (int i = 0; i < RGBdata.length; i++) {
        //change the blue channel
        if (i % 3 == 0 ) {
          // Same range rule as in red, applied to offset 2.
          if (i + 2 < RGBdata.length && RGBdata[i + 2] > -1 && RGBdata[i + 2] < 256 && RGBdata[i + 2]+5 < 256) {
            RGBdata[i + 2] = (byte) (RGBdata[i + 2] + 5);
          }
        }

      }
      //RGBdata is modified now
      temp.put(0, 0, RGBdata);//copies back
      sourceImageMat = temp;
    }catch (Exception ex){
    }
    return sourceImageMat;
  }


  /**
   * method to increase the white tones of the image
   * */
  public  Mat white(Mat sourceImageMat){
    try {
      processedImage = new Mat();
      Mat temp = new Mat();
      sourceImageMat.copyTo(temp);

      int bytes = (int) (sourceImageMat.total() * sourceImageMat.elemSize());//rgb
      byte RGBdata[] = new byte[bytes];
      temp.get(0, 0, RGBdata);

      for (int i = 0; i < RGBdata.length; i++) {
        //change all three channels
        if (i % 3 == 0 ) {
          // Only stored values 101 to 127 pass, and each reaches at most 132.
          if (RGBdata[i] > 100 && RGBdata[i] + 5 < 256) {
            RGBdata[i] = (byte) (RGBdata[i] + 5);
          }
          if (i + 1 < RGBdata.length && RGBdata[i + 1] > 100 && RGBdata[i+1] + 5 < 256) {
            RGBdata[i + 1] = (byte) (RGBdata[i + 1] + 5);
          }
          if (i + 2 < RGBdata.length && RGBdata[i + 2] > 100 && RGBdata[i+2] + 5 < 256) {
            RGBdata[i + 2] = (byte) (RGBdata[i + 2] + 5);
          }
        }

      }
      //RGBdata is modified now
      temp.put(0, 0, RGBdata);//copies back
      sourceImageMat = temp;
    }catch (Exception ex){
    }
    return sourceImageMat;
  }

  /**
   * method to increase the black tones of the image
   * */
  public  Mat black(Mat sourceImageMat){
    try{
      processedImage = new Mat();
      Mat temp = new Mat();
      sourceImageMat.copyTo(temp);

      int bytes = (int) (sourceImageMat.total() * sourceImageMat.elemSize());//rgb
      byte RGBdata[] = new byte[bytes];
      temp.get(0, 0, RGBdata);

      for (int i = 0; i < RGBdata.length; i++) {
        //change all three channels
        if (i % 3 == 0 ) {
          // Only stored values 6 to 127 pass, so the result stays between 1 and 122.
          if (RGBdata[i]-5 > 0 && RGBdata[i] < 150) {
            RGBdata[i] = (byte) (RGBdata[i] - 5);
          }
          if (i + 1 < RGBdata.length && RGBdata[i+1]-5 > 0 && RGBdata[i+1] < 150) {
            RGBdata[i + 1] = (byte) (RGBdata[i + 1] - 5);
          }
          if (i + 2 < RGBdata.length && RGBdata[i + 2]-5 > 0 && RGBdata[i+2] < 150) {
            RGBdata[i + 2] = (byte) (RGBdata[i + 2] - 5);
          }
        }

      }
      //RGBdata is modified now
      temp.put(0, 0, RGBdata);//copies back
      sourceImageMat = temp;
    }catch (Exception ex){
    }
    return sourceImageMat;
  }





}
