/*
 * Launcher activity that adds nothing to UnityPlayerActivity; onCreate only delegates to the
 * superclass.
 */
package com.ralnovio.unitylvl;

import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }
}
