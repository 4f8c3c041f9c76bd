/*
 * Binds views for three different layouts, chosen by constructor and recorded in variant: 1 for a
 * card with an image and three texts, 0 for the highway screen with a progress bar, toolbar,
 * background text and web view, and 2 for a layout with two images and a title. inflate builds
 * only variant 0, from fragment_highway, and fails with the name of the first missing view. In
 * variants 1 and 2 the fields hold whatever views those constructors pass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.aas.aaapp.R;

import androidx.viewbinding.ViewBindings;

public final class HighwayBinding implements ViewBinding
{

    public final int variant;
    public final ViewGroup container;
    public final View icon;
    public final TextView titleText;
    /**
     * Typed as Object because it holds a TextView in variant 1, a ToolbarSigninBinding in variant
     * 0 and an ImageView in variant 2.
     */
    public final Object toolbar;
    public final View webView;

    public HighwayBinding(CardView card, ImageView image, TextView title, TextView firstText, TextView secondText)
    {
        variant = 1;
        container = card;
        icon = image;
        titleText = title;
        toolbar = firstText;
        webView = secondText;
    }
    public HighwayBinding(ConstraintLayout layout, ProgressBar progress, ToolbarSigninBinding toolbarBinding, TextView background, WebView web)
    {
        variant = 0;
        container = layout;
        icon = progress;
        toolbar = toolbarBinding;
        titleText = background;
        webView = web;
    }

    public HighwayBinding(ConstraintLayout root, ConstraintLayout icon, ImageView toolbar, ImageView webView, TextView titleText)
    {
        variant = 2;
        container = root;
        this.icon = icon;
        this.toolbar = toolbar;
        this.webView = webView;
        this.titleText = titleText;
    }

    public static HighwayBinding inflate(LayoutInflater inflater, ViewGroup parent)
    {
        // The inflated view is not added to parent, and it is cast to ConstraintLayout when the
        // binding is built.
        View view = inflater.inflate(R.layout.fragment_highway, parent, false);
        int id = R.id.progressbar;
        ProgressBar progress = (ProgressBar)ViewBindings.findChildViewById(view, R.id.progressbar);
        if(progress != null)
        {
            id = R.id.toolbar_signin;
            View toolbarView = ViewBindings.findChildViewById(view, R.id.toolbar_signin);
            if(toolbarView != null)
            {
                // The toolbar child is wrapped in its own binding, whose bind throws if the
                // toolbar's inner views are missing.
                ToolbarSigninBinding toolbarBinding = ToolbarSigninBinding.bind(toolbarView);
                id = R.id.txt_notification_bg;
                TextView background = (TextView)ViewBindings.findChildViewById(view, R.id.txt_notification_bg);
                if(background != null)
                {
                    id = R.id.wv_highway;
                    WebView web = (WebView)ViewBindings.findChildViewById(view, R.id.wv_highway);
                    if(web != null)
                        return new HighwayBinding((ConstraintLayout)view, progress, toolbarBinding, background, web);
                }
            }
        }
        // id holds the last lookup attempted, which is the first one that returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final ConstraintLayout getRootLayout() {
        switch (variant) {
            default:
                return (ConstraintLayout)container;
            case 0:
                return (ConstraintLayout)container;
        }
    }

    @Override
    public final View getRoot() {
        // Variant 1 returns the container as a CardView; variants 0 and 2 go through
        // getRootLayout, which casts it to ConstraintLayout.
        switch(variant) {
            default:
                return getRootLayout();
            case 0:
                return getRootLayout();
            case 1:
                return (CardView)container;
        }
    }
}
