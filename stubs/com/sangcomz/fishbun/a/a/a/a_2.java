// Stand-in for FishBun's image adapter, which no registry here serves: AlbumActivity hands the
// picking on to Android's own picker, so it loads no thumbnails.
package com.sangcomz.fishbun.a.a.a;

public class a_2 {
}
