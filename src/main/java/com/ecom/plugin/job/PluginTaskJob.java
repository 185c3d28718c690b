/*
 * Starts a background scan of the declaration-document plugin folder when the cached config is
 * active and no scan for its id is already running. execute only submits work: it puts the config
 * id into pluginFilterSet and runs a DeclarationDocumentPluginConfigExecuter on the cached pool,
 * and the executer's finally block removes the id so a later call can start a new scan. Each scan
 * reads aged .xml files, resolves an optional linked file next to them, and hands the parsed model
 * to PluginService with the configured send flow id.
 */
package com.ecom.plugin.job;

import com.ecom.eport.exception.AppException;
import com.ecom.extra.Const;
import com.ecom.extra.util.CacheHelper;
import com.ecom.plugin.model.declarationdocumentplugin.DeclarationDocumentPluginModel;
import com.ecom.plugin.pojo.DeclarationDocumentPluginConfigEntity;
import com.ecom.plugin.service.PluginService;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.AgeFileFilter;
import org.apache.commons.io.filefilter.FileFilterUtils;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PluginTaskJob {
	private static Log log = LogFactory.getLog("send");
	/**
	 * Ids of configs whose executer has been submitted and has not yet finished; execute and the
	 * pool threads both touch it, hence the synchronized set.
	 */
	public static Set<String> pluginFilterSet = Collections.synchronizedSet(new HashSet<String>());
	public static ExecutorService pluginExecutor = Executors.newCachedThreadPool();

	public static void execute() {
		try {
			DeclarationDocumentPluginConfigEntity po = CacheHelper.getDeclarationDocumentPluginConfig();
			// A config without a status is ignored, and so is an active one whose id is still in
			// the set.
			if (po == null || po.getStatus() == null) {
				return;
			}
			if (Const.STATUS_ACTIVE == po.getStatus().intValue() && !pluginFilterSet.contains(po.getId())) {
				pluginFilterSet.add(po.getId());
				pluginExecutor.execute(new DeclarationDocumentPluginConfigExecuter(po));
			}
		} catch (Exception e) {
			log.error("-plugin task error.", e);
		}
	}

	static class DeclarationDocumentPluginConfigExecuter implements Runnable {
		private DeclarationDocumentPluginConfigEntity po;

		public DeclarationDocumentPluginConfigExecuter(DeclarationDocumentPluginConfigEntity po) {
			this.po = po;
		}

		@Override
		public void run() {
			try {
				File srcFolder = new File(po.getWorkDir());
				if (!srcFolder.exists()) {
					throw new AppException("插件文件夹不存在:" + po.getWorkDir());
				}
				if (Const.isShowLoopLog) {
					log.trace("<--start to scan plugin folder:" + srcFolder.getPath());
				}
				Calendar calendar = Calendar.getInstance();
				calendar.add(Calendar.MILLISECOND, -1 * Const.file_age);
				IOFileFilter filter = FileFilterUtils.and(new AgeFileFilter(calendar.getTime()), new IOFileFilter() {

					@Override
					public boolean accept(File file) {
						// Uses the same age and access rules as the AS2AS3 scan but admits only
						// names ending in ".xml" in any letter case, and the null directory filter
						// keeps it to the top level.
						return !file.isHidden() && file.canWrite() && file.canRead() && file.getName().toLowerCase().endsWith(".xml");
					}

					@Override
					public boolean accept(File dir, String name) {
						return dir.isFile();
					}
				});
				Iterator it = FileUtils.iterateFiles(srcFolder, filter, null);
				while (it.hasNext()) {
					// The flag is checked before each file, so setting Const.send_stop ends the
					// scan after the current file, and the finally block still frees the id.
					if (Const.send_stop) {
						return;
					}
					File originFile = (File) it.next();
					DeclarationDocumentPluginModel model = null;
					try {
						model = PluginService.readDeclarationDocumentPluginFile(originFile);
						// A linked file is looked for only when the XML has no inline binary data
						// and carries signed data; otherwise the model is processed without one.
						if (StringUtils.isBlank(model.getBinary_data())) {
							if (model.getSignedData() != null) {
								File pdfFile = new File(originFile.getParent() + File.separatorChar + model.getSignedData().getData().getFILENAME());
								// When PLUGIN_LINK_FILE_TYPE is 1, the name comes from
								// TRADEFILENAME instead of FILENAME.
								if (Const.PLUGIN_LINK_FILE_TYPE == 1) {
									pdfFile = new File(originFile.getParent() + File.separatorChar + model.getSignedData().getData().getTRADEFILENAME());
								}
								// A linked name containing ".." or separators can resolve outside
								// the folder, and such a name is refused before any existence
								// check.
								if (!isInsideFolder(originFile.getParentFile(), pdfFile)) {
									throw new AppException("关联文件名不规范:" + pdfFile.getPath());
								}
								// linked file not there yet, retry on a later run
								if (!isFileReady(pdfFile)) {
									continue;
								}
								model.setOriginPdfFile(pdfFile);
							}
						}
						model.setOriginXmlFile(originFile);
						PluginService.doDeclarationDocumentPlugin(po.getSendFlowId(), model);
					} catch (Exception e) {
						// model is still null here if reading the XML failed.
						handlePluginError(originFile, model, e);
					}
				}
			} catch (Exception e) {
				log.error("<--DeclarationDocumentPluginConfigExecuter main error", e);
			} finally {
				pluginFilterSet.remove(po.getId());
			}
		}

		private boolean isInsideFolder(File folder, File file) throws IOException {
			String base = folder.getCanonicalPath();
			// The trailing separator stops a sibling such as /data/in2/a.pdf from passing for
			// /data/in, and canonical paths resolve ".." and symbolic links before the comparison.
			if (!base.endsWith(File.separator)) {
				base = base + File.separator;
			}
			return file.getCanonicalPath().startsWith(base);
		}

		private boolean isFileReady(File file) {
			if (file.exists()) {
				return true;
			} else {
				return false;
			}
		}

		/**
		 * Only logs the failure with the file path and does not touch the file.
		 */
		private void handlePluginError(File originFile, DeclarationDocumentPluginModel model, Exception e) {
			log.error("<--DeclarationDocumentPluginConfigExecuter item error:" + originFile.getPath(), e);
		}
	}
}
