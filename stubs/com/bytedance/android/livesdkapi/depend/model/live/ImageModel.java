// Stand-in for the maker's live SDK interface (com.bytedance.android.livesdkapi), which no registry serves.
// An image by its uri and the addresses it can be loaded from.
package com.bytedance.android.livesdkapi.depend.model.live;

import java.util.ArrayList;
import java.util.List;

public class ImageModel {
    public String uri;
    public List<String> mUrls = new ArrayList<>();
}
