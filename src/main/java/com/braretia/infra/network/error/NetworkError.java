/*
 * Two failure kinds, each mapped to the fragment that shows it.
 */
package com.braretia.infra.network.error;

import android.content.res.Resources;
import android.support.v4.app.Fragment;

import com.braretia.presentation.fragment.error.NetworkErrorFragment;
import com.braretia.presentation.fragment.error.ServerErrorFragment;

public enum NetworkError {

    SERVER_ERROR,
    NETWORK_ERROR;

    /**
     * The result follows the argument, not the constant it is called on:
     * SERVER_ERROR.getFragmentInstance(NETWORK_ERROR) returns the network-error fragment. A null
     * argument makes the switch throw NullPointerException.
     */
    public Fragment getFragmentInstance(NetworkError error){
        switch (error) {
            case SERVER_ERROR:
                return ServerErrorFragment.newInstance();
            case NETWORK_ERROR:
                return NetworkErrorFragment.newInstance();
            default:
                // Reached only by a constant that has no case above, such as one added later
                // without its own branch.
                throw new Resources.NotFoundException();
        }
    }
}
