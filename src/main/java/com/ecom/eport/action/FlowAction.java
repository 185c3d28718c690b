package com.ecom.eport.action;

import com.ecom.core.annotation.ActionConfig;
import com.ecom.core.model.Page;
import com.ecom.core.model.RequestResultModel;
import com.ecom.core.util.DBUtil;
import com.ecom.eport.exception.AppException;
import com.ecom.eport.pojo.Keyword;
import com.ecom.eport.pojo.ReceiveFlow;
import com.ecom.eport.pojo.Receiver;
import com.ecom.eport.pojo.SendFlow;
import com.ecom.eport.service.EportService;
import com.ecom.extra.Const;
import com.ecom.extra.action.BaseAction;
import com.ecom.extra.service.ActionService;
import com.ecom.extra.util.Helper;
import com.ecom.mule.service.MuleService;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ActionConfig(uri = "/flow/*")
public class FlowAction extends BaseAction {
	private static final Logger logger = LoggerFactory.getLogger(FlowAction.class);
	private static final long serialVersionUID = 1L;
	
	/**
	 * A missing or unrecognised "method" value matches no branch, so no response body is written.
	 */
	protected void doPost(HttpServletRequest request, HttpServletResponse response)throws ServletException, IOException {
		try {
			String method = getP("method", request);
			if (StringUtils.equals("doListSendFlow", method)) {
				doListSendFlow(request, response);
			} else if (StringUtils.equals("doListReceiveFlow", method)) {
				doListReceiveFlow(request, response);
			} else if (StringUtils.equals("saveSendFlow", method)) {
				saveSendFlow(request, response);
			} else if (StringUtils.equals("saveReceiveFlow", method)) {
				saveReceiveFlow(request, response);
			} else if (StringUtils.equals("doDeleteSendFlow", method)) {
				doDeleteSendFlow(request, response);
			} else if (StringUtils.equals("doDeleteReceiveFlow", method)) {
				doDeleteReceiveFlow(request, response);
			} else if (StringUtils.equals("getSendFlowById", method)) {
				getSendFlowById(request, response);
			} else if (StringUtils.equals("getReceiveFlowById", method)) {
				getReceiveFlowById(request, response);
			} else if (StringUtils.equals("doStartAllFlow", method)) {
				doStartAllFlow(request, response);
			} else if (StringUtils.equals("doStopAllFlow", method)) {
				doStopAllFlow(request, response);
			} else if (StringUtils.equals("doOpenFolder", method)) {
				doOpenFolder(request, response);
			}
		} catch (Exception e) {
			writeJSON(new RequestResultModel(false, e.getMessage()), response);
			logger.error("FlowAction doPost error", e);
		}
	}

	public void doListSendFlow(HttpServletRequest request, HttpServletResponse response) {
		try {
			List ls=EportService.getSendList();
			writeJSON(new Page(ls), response);
		} catch (Exception e) {
			throwException("doListSendFlow", e, response);
		}
	}	

	public void doListReceiveFlow(HttpServletRequest request, HttpServletResponse response) {
		try {
			List ls=EportService.getReceiveList();
			
			// n counts only the blank-code entries, so codes [X, blank, blank] are listed as [X,
			// 1, 2]; this method makes no save call.
			int n = 0;
			for (int i=0;i<ls.size();i++) {
				ReceiveFlow r = (ReceiveFlow) ls.get(i);
				if (StringUtils.isBlank(r.getCode())) {
					r.setCode((++n)+"");
				}
				ls.set(i, r);
			}
				
			writeJSON(new Page(ls), response);
		} catch (Exception e) {
			throwException("doListReceiveFlow", e, response);
		}
	}
	
	public void saveSendFlow(HttpServletRequest request, HttpServletResponse response) {
		try {
			String id = getP("id", request);
			String sendFolder = getP("sendFolder", request);
			
			// checkFolderIsEmpty also returns true for a path that does not exist, so a missing
			// folder gets past this check and is rejected by the exists check below.
			if (!checkFolderIsEmpty(sendFolder)) {
				throw new AppException("发送目录文件夹不为空");
			}
			
			File f = new File(sendFolder);
			if (!f.exists()) {
				throw new AppException("文件夹不存在或格式错误");
			}
			if (!f.canRead()) {
				throw new AppException("文件夹权限错误");					
			}

			SendFlow po = new SendFlow();
			// When editing, the record is loaded and its own row is left out of the duplicate
			// search, so saving it again with the same folder passes; a new record is rejected if
			// any row already uses the folder.
			if (StringUtils.isNotBlank(id)) {
				po = (SendFlow)DBUtil.get(SendFlow.class, id);
				String hql = "from SendFlow where sendFolder=? and id !=?";
				List sList=DBUtil.find(hql, new Object[] { sendFolder, id });
				if (sList.size() > 0) {
					throw new AppException("发送目录已存在.");
				}					
			} else {
				String hql = "from SendFlow where sendFolder=?";
				List sList=DBUtil.find(hql, new Object[] { sendFolder });
				if (sList.size() > 0) {
					throw new AppException("发送目录已存在.");
				}					
			}
			
			String businessType = getP("businessType", request);	
			String isTxt = getP("isTxt", request);
			String docEncoding = getP("docEncoding", request);

			// getParameterValues returns null when the form sent no such field, which leaves the
			// receiver or keyword set null on the record.
			String[] receivers = request.getParameterValues("receiver");
			
			String[] key = request.getParameterValues("key");
			String[] value = request.getParameterValues("value");
			String[] isXpath = request.getParameterValues("isXpath2");
			
			//过滤重复的receiver
			Map filterMap = new HashMap();
			// filterMap only remembers the ids seen so far; receivers [A, B, A] fail on the third
			// entry, before anything is written.
			Set rSet = null;
			if (receivers != null) {
				rSet = new HashSet();
				for (int i = 0; i < receivers.length; i++) {
					Receiver r = new Receiver();
					String receiverId = receivers[i];
					if (filterMap.containsKey(receiverId)) {
						throw new AppException("接收方编号【"+receiverId+"】重复.");
					} else {
						r.setName(receiverId);
						rSet.add(r);
						filterMap.put(receiverId,receiverId);
					}
				}				
			}
			po.setReceiverSet(rSet);
			
			
			Set kSet = null;
			if (key != null) {
				kSet = new HashSet();
				// key, value and isXpath2 are read at the same index, so the form must send them
				// as parallel lists of the same length; an isXpath2 of "on" marks an XPath
				// keyword.
				for (int i=0;i<key.length;i++) {
					Keyword k = new Keyword();
					k.setKey2(key[i]);
					k.setValue(value[i]);
					k.setIsXpath("on".equals(isXpath[i]));
					kSet.add(k);
				}
			}			
			po.setKeywordSet(kSet);
			po.setBusinessType(businessType);
			po.setSendFolder(sendFolder);
			po.setDocEncoding(docEncoding);
			// A checkbox sends "on" when ticked and nothing when not, so an absent isTxt means
			// false.
			po.setIsTxt("on".equals(isTxt));
			DBUtil.saveOrUpdate(po);
			EportService.clearCacheMap();
			if (Const.SERVER_ACTIVE == 0) {
			}
            
			// For a new record this is the id it received when saved, so the client can switch to
			// editing it.
			writeJSON(new RequestResultModel(true, "", po.getId()), response);
		} catch (AppException e) {
			// An AppException's own message goes back to the client; any other error is reported
			// with the fixed label.
			throwException2(e.getMessage(), e, response);
		} catch (Exception e) {
			throwException2("saveSendFlow", e, response);
		}
	}

	public void saveReceiveFlow(HttpServletRequest request, HttpServletResponse response) {
		try {
			String id = getP("id", request);
			String sendId = getP("sendId", request);
			String receiveFolder = getP("receiveFolder", request);
			String docEncoding = getP("docEncoding", request);

			// At most one receive flow may use a given sendId; when editing, the record's own row
			// is excluded from the check.
			String hql = "from ReceiveFlow where sendId=? and id !=?";
			List ls=StringUtils.isNotBlank(id) ? DBUtil.find(hql, new Object[] { sendId, id })
					: DBUtil.find("from ReceiveFlow where sendId=?", new Object[] { sendId });
			if (ls.size() > 0) {
				throw new AppException("发送方ID已存在.");
			}
			
			File f = new File(receiveFolder);
			if (!f.exists()) {
				throw new AppException("文件夹不存在或格式错误");
			}
			// The receive folder must be both readable and writable, while a send folder only has
			// to be readable.
			if (!(f.canRead() && f.canWrite())) {
				throw new AppException("文件夹权限错误");					
			}

			ReceiveFlow po = new ReceiveFlow();
			if (StringUtils.isNotBlank(id)) {
				po = (ReceiveFlow)DBUtil.get(ReceiveFlow.class, id);
			}
			po.setDocEncoding(docEncoding);
			po.setReceiveFolder(receiveFolder);
			po.setSendId(sendId);
			DBUtil.saveOrUpdate(po);
			EportService.clearCacheMap();
			writeJSON(new RequestResultModel(true, "", po.getId()), response);
		} catch (AppException e) {
			throwException2(e.getMessage(), e, response);
		} catch (Exception e) {
			throwException("saveReceiveFlow", e, response);
		}
	}
	
	public void doDeleteSendFlow(HttpServletRequest request, HttpServletResponse response) {
		try {
			String id = getP("id", request);
			if (StringUtils.isNotBlank(id)) {
				// The record is loaded through EportService before its cache is cleared on the
				// next lines.
				SendFlow po = EportService.getSendFlowById(id);
				DBUtil.delete(po);
				EportService.clearCacheMap();
				new MuleService().disposeMuleApp(id);
			}
			writeJSON(OK, response);
		} catch (Exception e) {
			throwException("doDeleteSendFlow", e, response);
		}
	}
	
	public void doDeleteReceiveFlow(HttpServletRequest request, HttpServletResponse response) {
		try {
			String id = getP("id", request);
			if (StringUtils.isNotBlank(id)) {
				ReceiveFlow po = EportService.getReceiveFlowById(id);
				// This check runs before the delete, so a record whose code is the default marker
				// is never removed.
				if ("默认".equals(po.getCode())) {
					throw new AppException("默认接收文件夹不能删除");
				}
				DBUtil.delete(po);
				EportService.clearCacheMap();
				new MuleService().disposeMuleApp(id);
			}
			writeJSON(OK, response);
		} catch (Exception e) {
			throwException("doDeleteReceiveFlow", e, response);
		}
	}
	
	public void getSendFlowById(HttpServletRequest request, HttpServletResponse response) {
		try {
			String id = getP("id", request);
			SendFlow po = EportService.getSendFlowById(id);
			writeJSON(po, response);
		} catch (Exception e) {
			throwException("getSendFlowById", e, response);
		}
	}
	public void getReceiveFlowById(HttpServletRequest request, HttpServletResponse response) {
		try {
			String id = getP("id", request);
			ReceiveFlow po = EportService.getReceiveFlowById(id);
			writeJSON(po, response);
		} catch (Exception e) {
			throwException("getReceiveFlowById", e, response);
		}
	}
	
	public void doStartAllFlow(HttpServletRequest request, HttpServletResponse response) {
		try {
			log.info("<-->-------------------------------start flow.");
			// If the service returns false, no JSON body is written.
			if (ActionService.doStartAllFlow()) {
				writeJSON(new RequestResultModel(true, ""), response);
			}
		} catch (Exception e) {
			throwException2("doStartAllFlow", e, response);
		} 
	}
	
	public void doStopAllFlow(HttpServletRequest request, HttpServletResponse response) {
		try {
			log.info("<-->-------------------------------stop flow.");
			if (ActionService.doStopAllFlow()) {
				writeJSON(new RequestResultModel(true, ""), response);
			}
		} catch (Exception e) {
			throwException("doStopAllFlow", e, response);
		} 
	}
	
	/**
	 * Only "send" and "receive" are recognised types; any other type leaves dir blank, so nothing
	 * is opened. On success no response body is written.
	 */
	private void doOpenFolder(HttpServletRequest request, HttpServletResponse response) {
		try {
			String id = getP("id", request);
			String type = getP("type", request);
			if (StringUtils.isNotBlank(id)) {
				String dir = "";
				if ("send".equals(type)) {
					SendFlow po = (SendFlow)DBUtil.get(SendFlow.class, id);
					dir = po.getSendFolder();
				} else if ("receive".equals(type)) {
					ReceiveFlow po = (ReceiveFlow)DBUtil.get(ReceiveFlow.class, id);
					dir = po.getReceiveFolder();
				}
				if (StringUtils.isNotBlank(dir)) {
					Helper.openDir(dir);
				}
			}
		} catch (Exception e) {
			throwException("doOpenFolder error", e, response);
		} 
	}
	
	/**
	 * Only an existing directory with at least one entry gives false; a missing path or a plain
	 * file gives true.
	 */
	private boolean checkFolderIsEmpty(String folder) {
		File f = new File(folder);
		if (f.exists() && f.isDirectory() && f.listFiles().length > 0) {
			return false;
		} else return true;
	}

}
