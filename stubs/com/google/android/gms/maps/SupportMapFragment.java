/* Stand-in for Google Maps, which needs Google Play services: only what MapaSoloRecorrido calls (see GoogleMap). */
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();

    public GoogleMap getMap() {
        return map;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View area = new View(getActivity());
        area.setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xD8));
        return area;
    }
}
