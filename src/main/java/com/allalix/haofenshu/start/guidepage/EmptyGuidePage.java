/*
 * A guide page that keeps only its context and supplies no view: getView always returns null.
 */
package com.allalix.haofenshu.start.guidepage;

import android.content.Context;
import android.view.View;

public class EmptyGuidePage extends GuidePage {

    public EmptyGuidePage(Context context) {
        this.context = context;
    }

    @Override
    public View getView() {
        return null;
    }
}
