/*
 * Opens the shader tab of TextEditorDialog. It highlights shaderPane, closes the keyboard and
 * shows rightMenu4 after the other menus are handled. It then fills three grids, each with its own
 * adapter and item listener: shaderItems go through an ImageGridAdapter, wordItems and noneItems
 * through ResourceGridAdapters. Finally it wires the section headers shader1 to shader3 with the
 * shades firstShade to thirdShade through the Host listener variants. Lookups and listeners are
 * redone on every click, replacing those from earlier clicks.
 */
package app.editor.listeners;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.gallery.adapters.ImageGridAdapter;
import app.gallery.adapters.ResourceGridAdapter;
import app.helpers.ViewHelper;
import telmelia.bikephotoframe.photoeditor2018.R;

public class ShadeTabListener implements View.OnClickListener {

    public final TextEditorDialog panel;
    public ShadeTabListener(TextEditorDialog dialog){
        this.panel = dialog;
    }
    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        panel.shaderPane.setBackgroundColor(Color.WHITE);
        ViewHelper.applyContextBackground(panel,R.color.black, panel.fontPane);
        ViewHelper.applyContextBackground(panel,R.color.black, panel.colorPane);
        ViewHelper.applyContextBackground(panel,R.color.black, panel.gradientPane);
        ViewHelper.applyContextBackground(panel,R.color.black, panel.shadowPane);

        // The keyboard is closed through the shared static inputField's token, not the clicked
        // view.
        InputMethodManager imm = (InputMethodManager) TextEditorDialog.inputField.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(TextEditorDialog.inputField.getWindowToken(), 0);

        panel.hideRightMenus();


        panel.rightMenu4.setVisibility(View.VISIBLE);

        // Each item listener receives the adapter of its own grid, so a pick can refresh only that
        // grid.
        ImageGridAdapter fontManager1 = new ImageGridAdapter(panel.getContext(), R.layout.grid_view_items, panel.shaderItems);
        panel.shaderGrid1.setAdapter(fontManager1);
        panel.shaderGrid1.setOnItemClickListener(new TexturePanelItemClickListener( panel, fontManager1));

        ResourceGridAdapter fontManager2 = new ResourceGridAdapter(panel.getContext(), R.layout.grid_view_items, panel.wordItems);
        panel.shaderGrid2.setAdapter(fontManager2);
        panel.shaderGrid2.setOnItemClickListener(new TexturePanelSelectListener(panel,  fontManager2));

        ResourceGridAdapter fontManager3 = new ResourceGridAdapter(panel.getContext(), R.layout.grid_view_items, panel.noneItems);
        panel.shaderGrid3.setAdapter(fontManager3);
        panel.shaderGrid3.setOnItemClickListener(new ShapePanelSelectListener(panel, fontManager3));

        // The casts expect these ids to be RelativeLayout and the shader ids LinearLayout in the
        // dialog's layout; any other type throws ClassCastException.
        final RelativeLayout grad1 = (RelativeLayout) panel.findViewById(R.id.firstShade);
        final RelativeLayout grad2 = (RelativeLayout) panel.findViewById(R.id.secondShade);
        final RelativeLayout grad3 = (RelativeLayout) panel.findViewById(R.id.thirdShade);

        final LinearLayout lay1 = (LinearLayout) panel.findViewById(R.id.shader1);
        final LinearLayout lay2 = (LinearLayout) panel.findViewById(R.id.shader2);
        final LinearLayout lay3 = (LinearLayout) panel.findViewById(R.id.shader3);

        // Each header's listener gets the other two headers first and its own last, with the
        // shades in the same arrangement. For shader2 that is shader1, shader3, shader2 followed
        // by firstShade, thirdShade, secondShade.
        lay1.setOnClickListener(new FontPanelOpenHostListener(panel,lay3,lay2,lay1,grad2,grad3,grad1));
        lay2.setOnClickListener(new ShapePanelOpenHostListener(panel,lay1,lay3,lay2,grad1,grad3,grad2));
        lay3.setOnClickListener(new ColorPanelOpenHostListener(panel,lay1,lay2,lay3,grad1,grad2,grad3));

    }
}
