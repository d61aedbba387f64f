/*
 * Shows one permission explanation. newInstance stores the text in the fragment arguments,
 * onCreate reads it back, and onCreateView puts it into the layout's description text view.
 */
package ch.dalranex.esmartlive.newui.ui.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.res2.R;

public class PermissionDescriptionFragment extends Fragment
{
    private String permissionDescription;
    private TextView descriptionView;

    public static PermissionDescriptionFragment newInstance(String permissionDescription) {
        PermissionDescriptionFragment instance = new PermissionDescriptionFragment();

        Bundle args = new Bundle();
        // The key must match the one read in onCreate; because the text is kept in the arguments,
        // it survives the framework recreating the fragment.
        args.putString("permissionDescription", permissionDescription);
        instance.setArguments(args);

        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Without arguments the description stays null.
        if (getArguments() != null)
            permissionDescription = getArguments().getString("permissionDescription");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.IdResIds.permission_description, container, false);
        descriptionView = root.findViewById(R.ResourceIds.description_text);

        descriptionView.setText(permissionDescription);

        return root;
    }
}
