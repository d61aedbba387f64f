/*
 * Listens to the microphone for 16-bit codes sent as high-frequency tones and reports each
 * confirmed code to a listener. run() reads 44.1 kHz mono PCM in blocks, gathers them into
 * 8192-sample frames, windows each frame and transforms it with an FFT. computeBinPowers then
 * measures the power at 20 fixed tones (16 payload bits and 4 CRC bits), and decodePayload turns
 * strong tones into bits, checks them with computeCrc4 and counts votes per code. A code reaches
 * the listener once it has two votes inside one five-second window. The vote table, timer and bin
 * arrays are static, so all instances share them, while stop() ends the loop of its own instance
 * only.
 */
package app.audio;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Process;
import android.util.Log;
import android.util.SparseIntArray;

import java.nio.Buffer;
import java.nio.FloatBuffer;

import fft.RealFftProcessor;

/**
 * Listens on the microphone for 16-bit codes with a 4-bit CRC, sent as tones
 * from 18000 Hz upwards in steps of 100 Hz (one tone per bit).
 */
public class AudioAnalyzer implements Runnable {

    /**
     * Receives each payload that passes the CRC check and reaches the vote threshold; it is called
     * on the thread running run().
     */
    public interface CodeListener {
        public void onPayload(int payload);
    }

    private static final int FFT_SIZE = 8192; // power of two (0.18 sec)
    private static final float BIN_WIDTH = (44100f / FFT_SIZE); // 5.38330078125 Hz per bin
    /**
     * The tone for index i is FIRST_START_HZ + i * BIN_STEP: 18000 Hz for payload bit 15 up to
     * 19500 Hz for payload bit 0, then 19600 to 19900 Hz for CRC bits 3 down to 0.
     */
    private static final int BIN_STEP = 100, FIRST_START_HZ = 18000, CODE_WORD_BITS = 16;
    private static final int N_BINS = CODE_WORD_BITS + 4;
    private static final int[] BIN_INDICES = new int[N_BINS];
    /**
     * Power per tone summed over five neighbouring bins; computeBinPowers rewrites it for each
     * frame and decodePayload reads it.
     */
    private static final float[] BIN_POWERS = new float[N_BINS];
    private static final String logTag = "e3.a";

    /**
     * Votes and timer are static, so they are shared by every instance; the constructor and run()
     * both reset them. The stop flag belongs to each instance, so a new analyzer cannot clear it.
     */
    private static final SparseIntArray voteCounts = new SparseIntArray();
    /**
     * A payload must validate this many times within one voting window before the listener is
     * called.
     */
    private static final int MIN_VOTES = 2;
    private volatile boolean stopRequested = false;
    /**
     * Start of the current voting window; a vote that arrives more than VOTING_TIMEOUT ms after it
     * starts a fresh window.
     */
    private static long lastCodeTime;
    private static final long VOTING_TIMEOUT = 5000;

    /**
     * May be null; codes are then still validated and counted, but never delivered, and the vote
     * table is cleared only by the timeout.
     */
    private final CodeListener listener;

    public AudioAnalyzer(CodeListener listener) {
        this.listener = listener;

        voteCounts.clear();
        lastCodeTime = System.currentTimeMillis();
        // Worked example: 18000 Hz / 5.3833 Hz = 3343.67, rounded to 3344, minus one gives index
        // 3343; 19900 Hz gives 3697 - 1 = 3696, so the two neighbours read on each side stay
        // inside the 4096 powers.
        for (int i = 0; i < BIN_INDICES.length; i++ )
            BIN_INDICES[i] = Math.round((FIRST_START_HZ + i * BIN_STEP ) / BIN_WIDTH) - 1;

    }

    /**
     * Fills BIN_POWERS and returns the strongest single centre bin among the 20 tones, which
     * decodePayload uses as the reference level. Entry i of powers is the sum of squares of output
     * entries 2i+2 and 2i+3, so the first output pair is skipped and the last pair read is 8192
     * and 8193.
     */
    private float computeBinPowers(float[] fftOutput) {
        float[] powers = new float[FFT_SIZE / 2];
        float maxPower = 0;

        for (int i = 0; i < powers.length; i++)
            powers[i] = (float) (Math.pow(fftOutput[2 * i + 2], 2) + Math.pow(fftOutput[2 * i + 3], 2));

        // Each tone adds its centre bin and two bins on each side, so power spread into neighbours
        // still counts; the maximum looks only at centre bins, so a summed tone can exceed
        // maxPower.
        for (int i = 0; i < BIN_INDICES.length; i++) {
            BIN_POWERS[i] = 0;
            for (int j = -2; j <= 2; j++)
                BIN_POWERS[i] += (powers[BIN_INDICES[i] + j]);
            if (powers[BIN_INDICES[i]] > maxPower)
                maxPower = powers[BIN_INDICES[i]];
        }
        return maxPower;
    }

    /**
     * Must follow computeBinPowers for the same frame, since it reads BIN_POWERS as left by that
     * call.
     */
    private void decodePayload(float maxPower) {
        int payloadValue = 0, crc = 0;

        for (int i = 0; i < N_BINS; i++) {
            // A bit is set only when its tone is above 100 and above a tenth of maxPower; the
            // first 16 tones fill the payload from its top bit down, the last four fill the CRC
            // from bit 3 down. Example: only tones 0 and 19 strong gives payload 0x8000 and CRC 1.
            if (BIN_POWERS[i] > 100)
                if (BIN_POWERS[i] / maxPower > 0.1)
                    if (i < CODE_WORD_BITS)
                        payloadValue |= (1 << (15 - i));
                    else
                        crc |= (1 << (19 - i));
        }

        Log.d("AudioAnalyzer",
            String.format("Captured payload: %s with CRC-4: %s",
                Integer.toBinaryString(payloadValue),
                Integer.toBinaryString(crc)));
        int minPayload = (payloadValue << 4);
        int payloadWithCrc = minPayload | crc;

        int expectedCRC = computeCrc4(payloadValue);
        // computeCrc4 returns the whole 20-bit word, payload shifted left by four with the
        // remainder below it, so it is compared with payloadWithCrc rather than with crc alone.
        if ( expectedCRC == payloadWithCrc ) {
            // The window is renewed only on timeout or on delivery, not per vote: with the window
            // started at 0 ms, votes at 3000 ms and 6000 ms leave the code with one vote, because
            // 6000 > 5000 clears the table first.
            if(System.currentTimeMillis() > lastCodeTime+VOTING_TIMEOUT) {
                //timeout, reset counts
                voteCounts.clear();
                lastCodeTime = System.currentTimeMillis();
            }

            // get returns 0 for an unseen code; append falls back to put when the key is not the
            // largest, so an existing count is overwritten.
            int votes = voteCounts.get(payloadValue)+1;
            voteCounts.append(payloadValue, votes);
            Log.i(logTag, String.format("Code |%s| validated with |%s| votes", payloadValue, votes));

            // After delivery the table is cleared and the window restarts, so the same code needs
            // two fresh votes to be delivered again.
            if(listener!=null && votes>=MIN_VOTES) {
                listener.onPayload(payloadValue);
                // reset and set timeout for next code
                voteCounts.clear();
                lastCodeTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * Appends a CRC-4 (polynomial x^4 + x + 1) to the 16-bit payload.
     */
    public static int computeCrc4(int payloadValue) {
        int shifted = ((payloadValue) << 4);
        int crc_polynomial = 0b10011;  // x^4 + x + 1
        int crc4 =  shifted; // 4 bit placeholders

        // Long division: each pass XORs the polynomial under the highest set bit, clearing it, so
        // the value loses at least one bit per pass. Example: payload 1 gives 0b10000, bit length
        // 5, delta 0, 10000 ^ 10011 = 00011, so the result is 0b10011 (19).
        for(int i=0;i<20;i++) {
            int bLen = bitLength(crc4);
            int delta = bLen-5;
            // xor the polynomial into the top five bits, keep the bits below them
            crc4 = (crc4 & (0xFFFFF >>> (20 - delta))) | ((((crc4 >>> delta) & 0x1F) ^ crc_polynomial) << delta);
            if(crc4<=15) {

                break; // definitely a remainder
            }
        }
        return (shifted | crc4);
    }

    /**
     * Returns the position of the highest set bit plus one: 0 for 0, 5 for 19 (0b10011), and 32
     * for any negative value, since k>>>31 is then 1.
     */
    private static int bitLength(int k) {
        int bitNum;
        for ( bitNum= 0; bitNum<32; bitNum++) {
            int b = k>>>bitNum;
            if(b>0)
                continue;
            else
                break;
        }
        return bitNum;
    }

    public void stop() {
        // Nothing clears this flag, so a stop made before or while run() runs ends this loop.
        stopRequested = true;
    }

    /**
     * Runs the capture loop on the calling thread until stop() is called or a read fails, after
     * resetting the shared votes and timer.
     */
    @Override
    public void run() {
           Process.setThreadPriority(Process.THREAD_PRIORITY_AUDIO);
           voteCounts.clear();
           lastCodeTime = System.currentTimeMillis();

           // The same minimum size serves as the recorder's buffer size and as the length of the
           // short array each read pass fills.
           int minAudioBuffer = AudioRecord.getMinBufferSize(
                   44100,
                   AudioFormat.CHANNEL_IN_MONO,
                   AudioFormat.ENCODING_PCM_16BIT);

           // A zero or negative result is an error code, so the thread ends before any recorder is
           // created.
           if (minAudioBuffer <= 0) {
               Log.e(logTag, "AudioSource / Could not allocate audio buffer on this device (no mic? not supported sample rate?)");
               return;
           }

           Log.d(logTag, "Audio Buffer Size = " + minAudioBuffer);

           // scaled cosine-sum window
           float[] windowFunction = new float[FFT_SIZE];
           // The 8192 weights are computed once per run and multiplied into every frame before the
           // FFT.
           for (int i = 0; i < FFT_SIZE; i++) {
               double x = i;
               windowFunction[i] = (float) 0.0003390842013888889 * (float) (0.2151527506679809
                  - Math.cos(3.141592653589793 * x / FFT_SIZE) * 0.3731348357785249
                  + Math.cos(6.283185307179586 * x / FFT_SIZE) * 0.242424335844666
                  - Math.cos(9.42477796076938 * x / FFT_SIZE) * 0.1166907592689211
                  + Math.cos(12.566370614359172 * x / FFT_SIZE) * 0.04077422105878731
                  - Math.cos(15.707963267948966 * x / FFT_SIZE) * 0.01000904500852923
                  + Math.cos(18.84955592153876 * x / FFT_SIZE) * 0.001639806917362033
                  - Math.cos(21.991148575128552 * x / FFT_SIZE) * 0.0001651660820997142
                  + Math.cos(25.132741228718345 * x / FFT_SIZE) * 8.88466316854148e-06
                  - Math.cos(28.274333882308138 * x / FFT_SIZE) * 1.938617116029048e-07
                  + Math.cos(x * 31.41592653589793 / FFT_SIZE) * 8.48248559933047e-10);
           }

           // The lint check for the record-audio permission is suppressed here; AudioRecord needs
           // that permission at run time.
           @SuppressLint("MissingPermission")
           AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC,
                   44100,
                   AudioFormat.CHANNEL_IN_MONO,
                   AudioFormat.ENCODING_PCM_16BIT,
                   minAudioBuffer);

           Log.d(logTag, "Record State " + record.getState());
           // A recorder that failed to initialize is released here, because the finally block
           // below is not reached on this path.
           if (record.getState() != AudioRecord.STATE_INITIALIZED) {
               Log.e(logTag, "Audio Record cannot initialize!");
               record.release();
               return;
           }

           record.startRecording();
           RealFftProcessor fftProcessor = null;

           // audioData holds one read block; audioSamples collects blocks until FFT_SIZE samples
           // make a frame.
           short[] audioData = new short[minAudioBuffer];
           FloatBuffer audioSamples = FloatBuffer.allocate(FFT_SIZE);
           try {
               while(!stopRequested) {
                   int readBytes = 0;
                   // read() returns the number of shorts read or a negative error code. A failing
                   // read leaves that code in readBytes for the switch below.
                   while(readBytes >= 0 && readBytes < audioData.length && !stopRequested) {
                      int readResult = record.read(audioData, readBytes, audioData.length - readBytes);
                      if (readResult < 0) {
                          readBytes = readResult;
                          break;
                      }
                      readBytes += readResult;
                   }
                   // a partial read only ends here when a stop was requested
                   if(readBytes >= 0 && readBytes < audioData.length)
                       break;
                   // Any other mismatch is a negative error code; known codes are logged, and
                   // every error ends the loop.
                   if(readBytes!=audioData.length) {
                       int errorno = readBytes;
                       switch (errorno) {
                           case AudioRecord.ERROR_DEAD_OBJECT:
                               Log.e(logTag, "The object is not valid anymore and needs to be recreated.");
                               break;
                           case AudioRecord.ERROR_BAD_VALUE:
                               Log.e(logTag, "The parameters don't resolve to valid data and indexes.");
                               break;
                           case AudioRecord.ERROR_INVALID_OPERATION:
                               Log.e(logTag, "Object isn't properly initialized.");
                               break;
                           case AudioRecord.ERROR:
                               Log.e(logTag, "Unknown error while read audio data.");
                               break;
                       }
                       break;
                   } else {
                       // Only the samples the frame still needs are copied and the rest of the
                       // block is dropped, not carried over; with 3000-sample blocks the third
                       // block supplies 2192 and loses 808. Samples are scaled by 10.
                       int length = Math.min(audioData.length, audioSamples.remaining());
                       for (int i = 0; i < length; i++)
                           audioSamples.put(audioData[i] * 10);
                       if (!audioSamples.hasRemaining()) {
                           // get(i) reads by absolute index and leaves the position alone; clear()
                           // then resets the position so the next frame fills from 0. The Buffer
                           // cast makes the call bind to Buffer.clear rather than the FloatBuffer
                           // override of newer Java runtimes.
                           float[] fftContext = new float[FFT_SIZE];
                           for (int i = 0; i < fftContext.length; i++)
                               fftContext[i] = windowFunction[i] * audioSamples.get(i);
                           ((Buffer) audioSamples).clear();

                           float[] fftOutput = new float[FFT_SIZE + 2];
                           // Created on the first full frame and then reused; the finally block
                           // closes it only if it exists.
                           if (fftProcessor == null)
                               fftProcessor = RealFftProcessor.create(FFT_SIZE);
                           fftProcessor.transform(fftContext, fftOutput);

                           // Frames do not overlap, so each 8192-sample frame, about 0.19 s, is
                           // decoded once.
                           float maxPower = computeBinPowers(fftOutput);
                           decodePayload(maxPower);
                       }
                   }
               }
           } catch(NegativeArraySizeException exception) {
               Log.e(logTag, "NegativeArraySizeException", exception);
           } catch(IndexOutOfBoundsException exception) {
               Log.e(logTag, "IndexOutOfBoundsException", exception);
           } catch(IllegalStateException exception) {
               Log.e(logTag, "record.startRecording() throw exception IllegalStateException", exception);
           } catch (Exception ex) {
               Log.e(logTag, "Exception in recording thread", ex);
           } finally {
               if (fftProcessor != null)
                   fftProcessor.close();

               // Stops and releases the recorder on every way out of the read loop, exceptions
               // included.
               record.stop();
               record.release();
               Log.d(logTag, "Record instance successfully stopped/released");
           }
    }
}
