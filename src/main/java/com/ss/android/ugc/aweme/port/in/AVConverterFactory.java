package com.ss.android.ugc.aweme.port.in;

import com.ss.android.ugc.aweme.shortvideo.AVConverter;
import com.ss.android.ugc.aweme.shortvideo.AVConverterParams;

/** Makes the converters that turn the host's models into the creation tools' ones. */
public interface AVConverterFactory {
    AVConverter createAVConverter(AVConverterParams params);
}
