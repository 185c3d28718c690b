package com.ecom.eport.action;

import com.ecom.core.annotation.ActionConfig;
import com.ecom.core.util.QRCodeHelper;
import com.ecom.extra.Const;
import com.ecom.extra.action.BaseAction;
import com.ecom.extra.util.Helper;

import java.awt.image.RenderedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import javax.imageio.ImageIO;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;

@ActionConfig(uri = "/user/resource/*")
public class ResourceAction extends BaseAction {

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		String method = getP("method", req);
		// With a single argument this is true only when method is not null, empty or whitespace;
		// otherwise the menu file is served.
		if (StringUtils.isNoneBlank(method)) {
			switch (method) {
			case "create_qrcode":
				String content = getP("content", req);

				try {
					byte[] data = QRCodeHelper.encode(content, 150, 150, "png");

					// Servlet服务器输出二维码图片
					ServletOutputStream out = resp.getOutputStream();

					// Cache headers are set before any image byte is written, because headers
					// cannot change once the response is committed; Expires 0 together with
					// no-store and no-cache makes each request fetch a fresh image.
					resp.setDateHeader("Expires", 0);
					resp.setHeader("Cache-Control",
							"no-store, no-cache, must-revalidate");
					resp.addHeader("Cache-Control", "post-check=0, pre-check=0");
					resp.setHeader("Pragma", "no-cache");
					resp.setContentType("image/png");

					// The PNG bytes from the encoder are decoded into an image and re-encoded
					// straight to the servlet output stream.
					RenderedImage im = ImageIO.read(new ByteArrayInputStream(
							data));
					ImageIO.write(im, "png", out);
					try {
						out.flush();
					} finally {
						out.close();
					}
				} catch (Exception e) {
					// Failures are only logged together with the content; no error body is
					// written.
					log.error("create_qrcode error:" + content, e);
				}
				break;
			case "local_file":
				final String path = getP("path", req);
				final String type = getP("type", req);
				File f = null;
				List<TreeModel> result = new ArrayList<ResourceAction.TreeModel>();
				// A blank path lists the filesystem roots, each marked as a parent and using its
				// root path as both name and path.
				if (StringUtils.isBlank(path)) {
					File[] fs = File.listRoots();
					for (int i = 0; i < fs.length; i++) {
						TreeModel model = new TreeModel();
						// Ids are random UUIDs, so the same entry gets a different id on every
						// request.
						model.setId(UUID.randomUUID().toString());
						model.setName(fs[i].getPath());
						model.setPath(fs[i].getPath());
						model.setIsParent(true);
						result.add(model);
					}
				} else {
					f = new File(path);
					// Directories always pass and regular files pass only when type is "file";
					// hidden entries are dropped either way.
					File[] fs = f.listFiles(new FileFilter() {
						public boolean accept(File ff) {
							return (ff.isDirectory() || "file".equals(type))
									&& !ff.isHidden();
						}
					});
					// listFiles returns null when path is not a readable directory, which yields
					// an empty JSON list.
					if (fs != null){
						for (int i = 0; i < fs.length; i++) {
							result.add(converTreeModel(fs[i]));
						}
					}
				}
				Collections.sort(result);
				writeJSON(result, resp);
				break;
			default:
				break;
			}
		} else {
			InputStream is = Helper.getResouceInputStream("/res/menu-"
					+ Const.appVersion + ".json");
			writeFile(is, resp);
		}
	}

	/**
	 * Builds a node from a file, using the last path segment as the name and isDirectory as the
	 * parent flag.
	 */
	private TreeModel converTreeModel(File f) {
		TreeModel model = new TreeModel();
		model.setId(UUID.randomUUID().toString());
		model.setName(f.getName());
		model.setPath(f.getPath());
		model.setIsParent(f.isDirectory());
		return model;
	}

	class TreeModel implements Comparable<TreeModel> {
		private String id;
		private String name;
		private String path;
		private Boolean isParent = true;
		
		@Override
		public int compareTo(TreeModel m2) {
			// With equal parent flags, names decide; otherwise for directory "b" against file "a",
			// Boolean false.compareTo(true) gives -1, so the directory sorts first.
			if((isParent && m2.isParent) || (!isParent && !m2.isParent)){
				return name.compareTo(m2.name);
			}else{
				return m2.isParent.compareTo(isParent);
			}
		}
		
		public Boolean getIsParent() {
			return isParent;
		}

		public void setIsParent(Boolean isParent) {
			this.isParent = isParent;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getPath() {
			return path;
		}

		public void setPath(String path) {
			this.path = path;
		}
	}
}
