/*
 * Runs a one-screen fan simulator: three speed buttons and an off button drive a spinning fan
 * image and a fan sound through a SoundPlayer, and two banner ads load. onCreate finds every view
 * before it attaches listeners and loads ads, because those methods read the fields. A speed click
 * labels its own button "ON" in the highlight colour and resets the other two to their digits. It
 * restarts the spin, pauses running sounds, starts the fan loop at that speed's volume, then plays
 * the switch sound. The off click stops the spin and sound and restores all three labels.
 */
package com.drareno.electricfanfree;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MainActivity extends AppCompatActivity {
    private SoundPlayer soundPlayer;
    Button toggle1;
    Button toggle2;
    Button toggle3;
    Button zero;
    AdView adview;
    AdView adView1;
    ImageView fan;
    TextView text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Built before any listener is attached, so a click never finds it null; constructing it
        // also releases a pool left by an earlier instance.
        soundPlayer = new SoundPlayer(this);

        toggle1 = findViewById(R.id.tog1);
        fan = findViewById(R.id.fan1);
        adview = findViewById(R.id.adView);
        adView1 = findViewById(R.id.adView1);
        toggle2 = findViewById(R.id.tog2);
        toggle3 = findViewById(R.id.tog3);
        zero = findViewById(R.id.zero);
        text = findViewById(R.id.textView);

        // These calls need the fields found above; each only attaches a listener, and nothing
        // changes until a click.
        tog1();
        tog2();
        tog3();
        setZero();
        ads();

    }
    public void ads(){
        // Ads are requested right after this call, without waiting for the empty completion
        // callback.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // The same request object is used for both banners.
        AdRequest adRequest = new AdRequest.Builder().build();
        adview.loadAd(adRequest);
        adView1.loadAd(adRequest);
    }
    public void setZero(){

        zero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fan.clearAnimation();
                // Pausing before playOff keeps the fan loop from running under the off sound,
                // which still plays because it starts after the pause.
                soundPlayer.stop();
                soundPlayer.playOff();
                toggle1.setText("1");
                toggle2.setText("2");
                toggle3.setText("3");
                // Unselected labels copy the off button's current text colour, so their colour
                // follows that button's.
                toggle1.setTextColor(zero.getCurrentTextColor());
                toggle2.setTextColor(zero.getCurrentTextColor());
                toggle3.setTextColor(zero.getCurrentTextColor());
            }
        });
    }
    public void tog1(){

        toggle1.setOnClickListener(new View.OnClickListener() {
            @Override
           public void onClick(View v) {
                toggle1.setText("ON");
                toggle2.setText("2");
                toggle3.setText("3");
                toggle1.setTextColor(getResources().getColor(R.color.g));
                toggle2.setTextColor(zero.getCurrentTextColor());
                toggle3.setTextColor(zero.getCurrentTextColor());
                // All three speeds use the same rotation; only the fan sound's volume differs
                // between them.
                rotate();
                // play1 pauses any running loop before starting its own, so speeds never stack;
                // playOn comes after it, so the switch sound is not paused with the loop.
                play1();
                soundPlayer.playOn();


            }
        });
    }
    public void tog2(){

       toggle2.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               toggle2.setText("ON");
               toggle1.setText("1");
               toggle3.setText("3");
               toggle2.setTextColor(getResources().getColor(R.color.g));
               toggle1.setTextColor(zero.getCurrentTextColor());
               toggle3.setTextColor(zero.getCurrentTextColor());
               rotate();
               play2();
               soundPlayer.playOn();

           }
       });
    }
    public void tog3(){


       toggle3.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               toggle3.setText("ON");
               toggle1.setText("1");
               toggle2.setText("2");
               toggle3.setTextColor(getResources().getColor(R.color.g));
               toggle1.setTextColor(zero.getCurrentTextColor());
               toggle2.setTextColor(zero.getCurrentTextColor());
               rotate();
               play3();
               soundPlayer.playOn();
           }
       });
    }


    public void rotate(){
        // Drops any running animation before the new one starts.
        fan.clearAnimation();

                // Pivots at half width and half height, so the image turns about its centre; a 100
                // ms turn, linear timing and endless repeats give a steady 10 turns per second.
                RotateAnimation rotateAnimation= new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setDuration(100);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                rotateAnimation.setRepeatCount(Animation.INFINITE);

                this.fan.startAnimation(rotateAnimation);
    }
    public void play1(){
        // autoPause pauses every active stream, including an earlier switch sound, before the new
        // loop begins.
        soundPlayer.stop();
        soundPlayer.fan1();


    }
    public void play2(){
        soundPlayer.stop();
        soundPlayer.fan2();


    }
    public void play3(){
        soundPlayer.stop();
        soundPlayer.fan3();


    }

}
